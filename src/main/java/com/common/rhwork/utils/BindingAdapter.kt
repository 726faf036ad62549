/*
 * Data-binding attributes: HTML text for TextViews and a maximum input length for EditTexts.
 */
package com.common.rhwork.utils

import android.text.Html
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("richText")
fun TextView.richText(richContent: String?) {
    // A null value shows as empty text.
    text = Html.fromHtml(richContent ?: "")
}

@BindingAdapter("inputFilter")
fun EditText.inputFilter(charLength: Int){
    // Replaces any existing filters, so only this limit applies.
    filters= arrayOf<InputFilter>(InputFilter.LengthFilter(charLength))
}
