/*
 * Shows the given image paths in a grid, followed by a trailing add cell when fewer than six are
 * given. setData copies the caller's list and appends the sentinel "addIcon". Binding draws that
 * sentinel cell with the add drawable and no delete icon, and draws every other cell with its
 * image and a delete icon. Taps are reported through OnAddClickListener as "clickAdd" or
 * "clickDelete" together with the holder's current adapter position.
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

public class SignInImageGridListForAddAdapter extends RecyclerView.Adapter<SignInImageGridListForAddAdapter.ImageViewHolder> {

    /**
     * Owned by the adapter and refilled by setData. When an add cell exists, it is the last entry,
     * "addIcon".
     */
    private List<String> dataList = new ArrayList<>();
    private Context context;
    private OnAddClickListener mOnAddClickListener;

    public SignInImageGridListForAddAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid_for_add, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, int i) {

        String path = dataList.get(imageViewHolder.getAdapterPosition());
        // The sentinel counts only in the last slot, so the add drawable and the hidden delete
        // icon apply to that cell alone.
        if (imageViewHolder.getAdapterPosition() == dataList.size() - 1 && TextUtils.equals("addIcon", path)) {
            imageViewHolder.ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.bg_image_add).into(imageViewHolder.ivImage);
        } else {
            imageViewHolder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(path)
                    .into(imageViewHolder.ivImage);
        }

        imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on image cells fall through with no callback; only the add cell reports a
                // tap.
                if (imageViewHolder.getAdapterPosition() == dataList.size() - 1 && TextUtils.equals("addIcon", path)) {
                    //添加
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
                    // The position is read at tap time, so it reflects moves made since binding.
                    mOnAddClickListener.ClickItem("clickDelete", imageViewHolder.getAdapterPosition());
                }
            }
        });

    }

    public void setData(List<String> list) {

        // The list must not be null, since addAll on null throws.
        dataList.clear();
        dataList.addAll(list);
        // The limit checks the caller's count. Five paths give six cells including the add cell,
        // and six paths give six cells with no add cell.
        if (list.size() < 6) {
            dataList.add("addIcon");
        }
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView ivDelete;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image_for_add);
            ivDelete = itemView.findViewById(R.id.iv_delete_image);
        }
    }

    public interface OnAddClickListener {
        void ClickItem(String state, int pos);
    }

}
