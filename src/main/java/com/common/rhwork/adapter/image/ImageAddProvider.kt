/*
 * Renders the add-image tile in the image grid under view type 20, reusing item_image with the add
 * icon and both delete views hidden.
 */
package com.common.rhwork.adapter.image

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.rhwork.R
import com.common.rhwork.entity.ProviderMultiEntity

class ImageAddProvider : BaseItemProvider<ProviderMultiEntity>() {
    override val itemViewType: Int
        get() = 20
    override val layoutId: Int
        get() = R.layout.item_image

    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {
        helper.setImageResource(R.id.ivIcon, R.drawable.ic_add_image)
        helper.setVisible(R.id.ivDelete, false)
        helper.setVisible(R.id.delete, false)
    }
}
