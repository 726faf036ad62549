/*
 * Shows a grid of images from a list of path strings in a RecyclerView, loading each into its cell
 * with Glide and reporting taps by adapter position to one listener. setData swaps in the caller's
 * list and redraws every cell, and the listener is read on each click, so it can be set before or
 * after data arrives.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.R;

import java.util.ArrayList;
import java.util.List;

public class BindImageShowAdapter extends RecyclerView.Adapter<BindImageShowAdapter.ImageViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns zero before any data is set.
     */
    private List<String> dataList = new ArrayList<>();
    private OnAddClickListener mOnAddClickListener;
    private Context context;

    public BindImageShowAdapter(Context context) {
        this.context = context;
    }

    public interface OnAddClickListener {
        void ClickItem(int position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid_for_bind_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        // Reads the holder's adapter position instead of the position argument, so the path comes
        // from the holder's current place in the list.
        final String path = dataList.get(imageViewHolder.getAdapterPosition());
        Glide.with(context)
                .load(path)
                .into(imageViewHolder.ivImage);

        imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it follows later moves;
                // RecyclerView gives NO_POSITION (-1) while a removal is waiting for layout.
                if (mOnAddClickListener != null)
                    mOnAddClickListener.ClickItem(imageViewHolder.getAdapterPosition());
            }
        });

    }

    public void setData(List<String> dataList) {
        // A null or empty list is ignored, so the images already shown stay on screen.
        if (dataList != null && dataList.size() > 0) {
            // Keeps a reference to the caller's list, so later edits to it show only after another
            // notify call.
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void setOnAddClickListener(OnAddClickListener mOnAddClickListener) {
        this.mOnAddClickListener = mOnAddClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;

        ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image_for_add);
        }
    }
}
