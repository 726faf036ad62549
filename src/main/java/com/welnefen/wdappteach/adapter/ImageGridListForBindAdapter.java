/*
 * Lays out a grid of image paths for a bind screen, with an add tile first as long as fewer than
 * six paths are supplied. setData ignores null, otherwise replaces the adapter's own list with the
 * caller's paths and prepends the marker "addIcon" when there is room. Binding turns the marker
 * row into the add background with no delete button and loads every other path through Glide. Taps
 * reach a single listener as "clickAdd" from the tile or "clickDelete" from an image's delete
 * button, with the adapter position.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridListForBindAdapter extends RecyclerView.Adapter<ImageGridListForBindAdapter.ImageViewHolder> {
    /**
     * Never reassigned, only cleared and refilled, so it always exists and holds at most one
     * marker, at index 0.
     */
    private List<String> dataList = new ArrayList<>();
    private OnAddClickListener mOnAddClickListener;
    private Context context;

    public ImageGridListForBindAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ImageGridListForBindAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid_for_bind, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, int i) {
        String path = dataList.get(imageViewHolder.getAdapterPosition());
        // The tile is recognized by both position 0 and the marker text. Every bind sets the
        // delete button and the image, so a reused holder carries nothing over from its last row.
        if (imageViewHolder.getAdapterPosition() == 0 && TextUtils.equals("addIcon", path)) {
            imageViewHolder.ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.bg_image_add).into(imageViewHolder.ivImage);
        } else {
            imageViewHolder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(path).into(imageViewHolder.ivImage);
        }
        imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an image row itself does nothing; the same tile test runs again when the
                // tap arrives.
                if (imageViewHolder.getAdapterPosition() == 0 && TextUtils.equals("addIcon", path)) {
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.ClickItem("clickAdd", imageViewHolder.getAdapterPosition());
                    }
                }
            }
        });
        imageViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddClickListener != null) {
                    // Reported positions include the tile. Example: paths [x, y] produce [addIcon,
                    // x, y], and deleting x sends 1; the caller maps it to index 0 while the tile
                    // is present.
                    mOnAddClickListener.ClickItem("clickDelete", imageViewHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setData(List<String> list) {
        // A null list returns before clearing, so the grid keeps its current rows and no redraw is
        // requested.
        if (list == null) return;
        dataList.clear();
        dataList.addAll(list);
        // Counted on the caller's list. Five paths add the tile for six rows; six or more leave no
        // add tile, so nothing more can be added from here.
        if (list.size() < 6) {
            dataList.add(0, "addIcon");
        }
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.mOnAddClickListener = onAddClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView ivDelete;

        ImageViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image_for_add);
            ivDelete = view.findViewById(R.id.iv_delete_image);
        }
    }

    public interface OnAddClickListener {
        void ClickItem(String data, int position);
    }
}
