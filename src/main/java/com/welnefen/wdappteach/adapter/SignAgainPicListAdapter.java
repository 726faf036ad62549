/*
 * Shows one row's picture URLs as thumbnails loaded with Glide and reports the position of a
 * tapped thumbnail to a listener. The enclosing list adapter creates it, passes the split URL
 * array through setData and sets the listener with setOnPicItemClickListener.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.R;

public class SignAgainPicListAdapter extends RecyclerView.Adapter<SignAgainPicListAdapter.PicHolder> {

    private String[] dataList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder loads images with this context, so it relies on a holder having been
        // created first.
        context = parent.getContext();
        return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_again_pic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder picHolder, int i) {
        String picUrl = dataList[i];
        Glide.with(context)
                .load(picUrl)
                .override(300, 300)
                .into(picHolder.ivPicture);
        picHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // i is the position at bind time. A rebind replaces this listener, so the
                    // reported index matches the URL loaded here.
                    mOnItemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.length;
    }

    public void setData(String[] dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    void setOnPicItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    static class PicHolder extends RecyclerView.ViewHolder {

        ImageView ivPicture;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            ivPicture=itemView.findViewById(R.id.iv_sign_picture);
        }
    }
}
