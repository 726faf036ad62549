/*
 * Shows a list of image URLs, one per item_attention_pic row, loaded with Glide and a placeholder.
 * A row click passes the position, URL, TAG_VIEW and holder to the item click listener, if one is
 * set.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleRecAdapter;

/**
 * 重点关注Item的图片适配器
 */
public class AttentionPicAdapter extends SimpleRecAdapter<String, AttentionPicAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;

    public AttentionPicAdapter(Context c) {
        super(c);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String picUrl = data.get(position);
        // The placeholder shows until the image loads. Unlike the head images in the other
        // adapters, no circle crop is applied here.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.head_default);
        Glide.with(context).load(picUrl).apply(requestOptions).into(holder.ivPic);
        // Each bind replaces the listener so that it holds this row's current position and URL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, picUrl, TAG_VIEW, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_attention_pic;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
