/*
 * Shows a grid of picked or remote pictures with an optional trailing add slot. Row count depends
 * on the list size, selectMax and canModify. The add slot calls openPicture, and picture rows can
 * delete themselves in place. Glide loads local entries from a Uri or path, and remote ones from
 * their url.
 */
package com.common.rhwork.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.common.rhwork.R
import com.common.rhwork.entity.PicBean
import com.luck.picture.lib.config.PictureMimeType

/**
 * selectMax caps the pictures: once the list holds that many, the add slot is no longer counted.
 */
class ImageAdapter(private val context: Context, val selectMax: Int = 6) :
    RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    private var mItemClickListener: OnItemClickListener? = null
    private val list = mutableListOf<PicBean>()
    /**
     * Returns the backing list itself, so outside edits change the rows but the caller must notify
     * the adapter.
     */
    val data: MutableList<PicBean>
        get() = list

    /**
     * Positions at or beyond the size are ignored, and nothing is notified, so the caller must
     * refresh the view.
     */
    fun remove(position: Int) {
        if (position < list.size) {
            list.removeAt(position)
        }
    }

    /**
     * The !! calls make holder creation fail unless item_image contains ivIcon, ivDelete and
     * delete.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView
        var mIvDel: View
        var mDelete: ImageView

        init {
            mImg = view.findViewById<ImageView>(R.id.ivIcon)!!
            mIvDel = view.findViewById<View>(R.id.ivDelete)!!
            mDelete = view.findViewById<ImageView>(R.id.delete)!!

        }
    }

    /**
     * 1 allows editing: it shows the add slot and the delete controls. Any other value makes the
     * grid read-only.
     */
    var canModify = 1
    private val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Example: with selectMax 6, 4 pictures and canModify 1 there are 5 rows, the last being the
     * add slot. At 6 pictures there are 6 rows and no add slot.
     */
    override fun getItemCount(): Int {
        return if (list.size < selectMax) {
            if (canModify == 1) {
                list.size + 1
            } else {
                list.size
            }
        } else {
            list.size
        }
    }

    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }

    /**
     * Only position list.size is the add slot, and that row exists only when getItemCount counted
     * it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) TYPE_CAMERA else TYPE_PICTURE
    }

    /**
     * Both view types use one layout, and onBindViewHolder sets each row's content by type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    private fun isShowAddItem(position: Int): Boolean {
        return position == list.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.ic_add_image)
            viewHolder.mImg.setOnClickListener {
                if (mItemClickListener != null) {
                    mItemClickListener!!.openPicture()
                }
            }
            // The add slot hides both delete views but keeps their space. A recycled holder needs
            // this reset.
            viewHolder.mIvDel.visibility = View.INVISIBLE
            viewHolder.mDelete.visibility = View.INVISIBLE
        } else {
            // Visibility is set on every bind, so a holder used before for the add slot gets its
            // delete views back.
            viewHolder.mIvDel.visibility = if (canModify == 1) View.VISIBLE else View.GONE
            viewHolder.mDelete.visibility = if (canModify == 1) View.VISIBLE else View.GONE
            viewHolder.mIvDel.setOnClickListener {
                // Reads the position at click time, since earlier deletions may have moved this
                // row.
                val adapterPosition: Int = viewHolder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                if (list.size > adapterPosition) {
                    list.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)
                    // Rebinds the rows from the removed index on, so shifted rows and the add slot
                    // update.
                    notifyItemRangeChanged(adapterPosition, list.size)
                }
            }
            // Safe because only positions below list.size get TYPE_PICTURE.
            val rlData = list[position]
            var path: Any? = null
            if (rlData.isLocal) {
                rlData.local?.apply {
                    if (PictureMimeType.isContent(this.path) && !this.isCut && !this.isCompressed) {
                        path = Uri.parse(this.path)
                    } else {
                        path = this.path
                    }
                }
            } else {
                path = rlData.url
            }
            // Crops to fill the cell and shows a flat colour while loading. The itemView click is
            // wired only if a listener exists when the row is bound.
            Glide.with(viewHolder.itemView.context)
                .load(path)
                .centerCrop()
                .placeholder(R.color.color_f6f6f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.mImg)

            //itemView 的点击事件
            mItemClickListener?.let { listener ->
                viewHolder.itemView.setOnClickListener { v ->
                    listener.onItemClick(
                        v, viewHolder.adapterPosition
                    )
                }
            }
        }
    }

    /**
     * Set this before rows are bound. Earlier-bound picture rows get no item click, but the add
     * slot reads the listener at tap time.
     */
    fun setOnItemClickListener(l: OnItemClickListener?) {
        mItemClickListener = l
    }

    /**
     * onItemClick gets a picture row's current adapter position, and openPicture fires from the
     * add slot.
     */
    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
        fun openPicture()
    }
}
