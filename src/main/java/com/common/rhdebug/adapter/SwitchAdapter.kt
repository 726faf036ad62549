/*
 * Binds each Environment row of a list to the item_environment layout by handing the whole item to
 * the layout's envir data-binding variable.
 */
package com.common.rhdebug.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.rhdebug.R
import com.common.rhdebug.databinding.ItemEnvironmentBinding
import com.common.rhdebug.entity.Environment

class SwitchAdapter : BaseQuickAdapter<Environment, BaseDataBindingHolder<ItemEnvironmentBinding>>(R.layout.item_environment) {

    override fun convert(holder: BaseDataBindingHolder<ItemEnvironmentBinding>, item: Environment) {
        val binding = holder.dataBinding
        binding?.apply {
            envir = item
            // Applying bindings now, not on the next frame, keeps a recycled row from briefly
            // showing the previous item's values.
            executePendingBindings()
        }
    }


}
