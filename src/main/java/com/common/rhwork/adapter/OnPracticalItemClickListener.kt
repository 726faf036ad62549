/*
 * Callback that receives the PracticalItem a row reports when clicked.
 */
package com.common.rhwork.adapter

import com.common.rhwork.entity.PracticalItem

interface OnPracticalItemClickListener {
    fun click(practical: PracticalItem)
}
