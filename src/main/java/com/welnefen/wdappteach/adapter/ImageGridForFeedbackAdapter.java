/*
 * Shows a grid of image paths for a feedback form, with a leading add tile while fewer than six
 * images are present. setData copies the paths into the adapter's own list. When there is room, it
 * inserts the marker string "addIcon" at index 0. The marker row is drawn as the add icon with no
 * delete button; every other entry is loaded by path through Glide. Both kinds of click go to one
 * listener as a tag and a position: "clickAdd" from the add tile, "clickDelete" from an image's
 * delete button.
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

public class ImageGridForFeedbackAdapter extends RecyclerView.Adapter<ImageGridForFeedbackAdapter.ImageViewHolder> {
    /**
     * Created once and refilled in place by setData, so it is never null and the getItemCount null
     * check never applies.
     */
    private List<String> dataList = new ArrayList<>();
    private OnAddClickListener mOnAddClickListener;
    private Context context;

    public ImageGridForFeedbackAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid_for_feedback, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, int i) {
        String path = dataList.get(imageViewHolder.getAdapterPosition());
        // A row counts as the add tile only when it sits at index 0 and holds the marker string.
        // Both views are set in each branch, so recycled rows show the right delete state.
        if (imageViewHolder.getAdapterPosition() == 0 && TextUtils.equals("addIcon", path)) {
            imageViewHolder.ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.add_blue_icon).into(imageViewHolder.ivImage);
        } else {
            imageViewHolder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(path).into(imageViewHolder.ivImage);
        }
        imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same test runs again at click time, so tapping an image does nothing; only
                // its delete button reports.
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
                    // The position sent counts the add tile. Example: images [a, b] become
                    // [addIcon, a, b], so deleting b reports 2. The caller subtracts one while the
                    // tile is shown.
                    mOnAddClickListener.ClickItem("clickDelete", imageViewHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setData(List<String> list) {
        dataList.clear();
        dataList.addAll(list);
        // The size test uses the caller's list. Five images get the tile, giving six rows; six or
        // more get none. A null list fails in addAll after the old rows are cleared.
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
