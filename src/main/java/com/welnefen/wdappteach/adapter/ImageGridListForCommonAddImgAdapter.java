/*
 * Shows a grid of image paths in a RecyclerView, with an optional "add" tile at the end that
 * setData appends when fewer than count images are given. onBindViewHolder loads each path with
 * Glide, or the add drawable for the trailing "addIcon" entry. Taps go to a single
 * OnAddClickListener: "clickAdd" from the add tile, or "clickDelete" from the delete button of any
 * other tile.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridListForCommonAddImgAdapter extends RecyclerView.Adapter<ImageGridListForCommonAddImgAdapter.ImageViewHolder> {

    private Context context;

    /**
     * Holds the caller's paths and at most one "addIcon" marker, always last. The marker is added
     * to this copy, so the caller's list does not get it.
     */
    private List<String> dataList = new ArrayList<>();

    public interface OnAddClickListener {
        /**
         * type is either "clickAdd" or "clickDelete". position is the adapter index, which for
         * deletes matches the index in the list passed to setData, since the marker can only be
         * last.
         */
        void ClickItem(String type, int position);
    }

    private OnAddClickListener mOnAddClickListener;

    public ImageGridListForCommonAddImgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid_for_add, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        final String path = dataList.get(position);
        // The add tile is recognised only when the marker is the last entry, so a path equal to
        // "addIcon" elsewhere is loaded as an image.
        if (position == dataList.size() - 1 && TextUtils.equals("addIcon", path)) {
            holder.ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.bg_image_add).into(holder.ivImage);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(path).into(holder.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks on image tiles do nothing; only the add tile reports. position is the
                // one captured at bind time.
                if (position == dataList.size() - 1 && TextUtils.equals("addIcon", path)) {
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.ClickItem("clickAdd", position);
                    }
                }
            }
        });
        // The delete button is hidden on the add tile, so "clickDelete" comes only from image
        // tiles.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddClickListener != null) {
                    mOnAddClickListener.ClickItem("clickDelete", position);
                }
            }
        });
    }

    /**
     * 设置图片列表，数量少于 count 时在末尾追加添加按钮
     */
    public void setData(List<String> dataList, int count) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // Example: count 9 with 3 paths gives 4 items, the last being the add tile. With 9 paths
        // no tile is added, and a count of 0 or less never adds it.
        if (dataList.size() < count) {
            this.dataList.add("addIcon");
        }
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener=onAddClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDelete;

        ImageViewHolder(View v) {
            super(v);
            ivImage = v.findViewById(R.id.iv_image_for_add);
            ivDelete = v.findViewById(R.id.iv_delete_image);
        }
    }

}
