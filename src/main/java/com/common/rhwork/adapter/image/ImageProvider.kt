/*
 * Renders a picked-photo tile under view type 10, sharing the item_image layout with the add tile.
 * Each bind loads the entity's media into ivIcon through Glide, with a placeholder colour and full
 * disk caching, then shows both delete views. Taps on ivDelete are registered as child clicks, so
 * they reach onChildClick rather than the item click.
 */
package com.common.rhwork.adapter.image

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.rhwork.R
import com.common.rhwork.entity.ProviderMultiEntity
import com.luck.picture.lib.config.PictureMimeType

class ImageProvider : BaseItemProvider<ProviderMultiEntity>() {
    init {
        // Registering ivDelete in init lets the adapter send its taps to onChildClick.
        addChildClickViewIds(R.id.ivDelete)
    }

    override val itemViewType: Int
        get() = 10
    override val layoutId: Int
        get() = R.layout.item_image

    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {
        // When media is null nothing is loaded, and ivIcon keeps whatever image it last held.
        item.media?.let { media ->
            Glide.with(helper.itemView.context)
                    .load(if (PictureMimeType.isContent(media.path) && !media.isCut && !media.isCompressed) {
                        // A content path that was neither cropped nor compressed is parsed to a
                        // Uri; any other media falls back to the raw path string.
                        Uri.parse(media.path)
                    } else {
                        media.path
                    })
                    .centerCrop()
                    .placeholder(R.color.color_f6f6f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(helper.getView<ImageView>(R.id.ivIcon))
        }
        helper.setVisible(R.id.ivDelete, true)
        helper.setVisible(R.id.delete, true)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ProviderMultiEntity, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.ivDelete -> {

            }
            else -> {

            }
        }
    }
}
