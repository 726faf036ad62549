/*
 * Observable row holding an optional student or project plus a bindable checked flag.
 */
package com.common.rhwork.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.common.rhwork.BR

data class ProOrStu (val student: Student? = null,
                     val project: Project? = null
) : BaseObservable() {
    @get:Bindable
    var checked:Boolean=false
        set(value) {
            field = value
            // Refreshes views bound to checked.
            notifyPropertyChanged(BR.checked)
        }

    /**
     * Empty when student is null.
     */
    val phone:String
      get() = student?.mobilePhone?:""
}
