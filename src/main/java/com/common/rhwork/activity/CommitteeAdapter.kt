/*
 * Binds each ProOrStu item to the item_committee row layout through its proOrStu data-binding
 * variable.
 */
package com.common.rhwork.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.rhwork.R
import com.common.rhwork.databinding.ItemCommitteeBinding
import com.common.rhwork.entity.ProOrStu

class CommitteeAdapter :
    BaseQuickAdapter<ProOrStu, BaseDataBindingHolder<ItemCommitteeBinding>>(R.layout.item_committee) {
    override fun convert(holder: BaseDataBindingHolder<ItemCommitteeBinding>, item: ProOrStu) {
        val binding = holder.dataBinding
        binding?.apply {
            proOrStu = item
            // Running pending bindings at once stops a recycled row from showing the old item
            // until the next frame.
            executePendingBindings()
        }
    }
}
