/*
 * Binds message-centre items through BaseQuickAdapter: title, content and publish date as text, a
 * red dot for unread items, and an icon loaded with Glide.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.model.MineMessageModel2;

/**
 *    个人中心消息中心
 */
public class MineMessageAdapter extends BaseQuickAdapter<MineMessageModel2.ListBean, BaseViewHolder> {

    public MineMessageAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, MineMessageModel2.ListBean item) {
        helper.setText(R.id.item_notice_title,item.getTitle());
        helper.setText(R.id.item_notice_content,item.getContent());
        helper.setText(R.id.item_notice_time ,item.getPublish_date());
        ImageView red= helper.getView(R.id.iv_msg_item_red_dot);
        // The dot is hidden when is_read is true and shown otherwise. Both branches set it, so
        // recycled views never keep a stale dot.
        if ( item.getIs_read()==true){
            red.setVisibility(View.GONE);
        }else{
            red.setVisibility(View.VISIBLE);
        }

        // The same drawable is used while loading and on error, so a failed load still shows it.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.jiazaizhongchang)
                .error(R.drawable.jiazaizhongchang);

        Glide.with(getContext()).load(item.getIcon_url()).apply(options).into((ImageView)helper.getView(R.id.item_notice_iv));
    }





}
