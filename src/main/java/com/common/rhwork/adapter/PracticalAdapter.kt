/*
 * Binds each PracticalItem to the item_practical row. The item goes into the layout's test
 * variable, and every row shares the one click listener passed in.
 */
package com.common.rhwork.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.rhwork.R
import com.common.rhwork.databinding.ItemPracticalBinding
import com.common.rhwork.entity.PracticalItem

class PracticalAdapter(private val mEvent: OnPracticalItemClickListener) :
    BaseQuickAdapter<PracticalItem, BaseDataBindingHolder<ItemPracticalBinding>>(
        R.layout.item_practical
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemPracticalBinding>,
        item: PracticalItem
    ) {
        val dataBinding = holder.dataBinding
        dataBinding?.apply {
            this.event = mEvent
            // The layout's item variable is named test, so the row reads its PracticalItem there.
            this.test = item
            executePendingBindings()
        }
    }
}
