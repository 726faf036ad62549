/*
 * One click handler that bound layouts call with the clicked view.
 */
package com.common.rhwork

import android.view.View

interface BindClickListener {
    fun onViewClick(v: View)
}
