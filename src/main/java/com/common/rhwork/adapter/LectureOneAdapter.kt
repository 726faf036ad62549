/*
 * Binds each LectureBean to the item_lecture_one row and gives every row the same upload listener,
 * so the row layout can report which lecture was tapped.
 */
package com.common.rhwork.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.rhwork.R
import com.common.rhwork.databinding.ItemLectureOneBinding
import com.common.rhwork.entity.LectureBean

class LectureOneAdapter(private val mEvent: OnUploadClickListener) :
    BaseQuickAdapter<LectureBean, BaseDataBindingHolder<ItemLectureOneBinding>>(
        R.layout.item_lecture_one
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemLectureOneBinding>, item: LectureBean) {
        val dataBinding = holder.dataBinding
        dataBinding?.apply {
            // Each row receives the one listener given to the constructor, and the item decides
            // which lecture click reports.
            this.event = mEvent
            this.lecture = item
            executePendingBindings()
        }
    }
}
