/*
 * Fills notice rows for SimpleListAdapter. It supplies the item_notice_lv layout, a factory that
 * wraps a row view in a ViewHolder, and a convert step. That step copies a NoticeItemModel's icon
 * resource, title, content and time into the holder's views. The holder's fields are bound by
 * ButterKnife when it is constructed, so convert can use them right away.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleListAdapter;
import com.welnefen.wdappteach.model.NoticeItemModel;

import java.util.List;

public class NoticeAdapter extends SimpleListAdapter<NoticeItemModel, NoticeAdapter.ViewHolder> {


    public NoticeAdapter(Context context, List<NoticeItemModel> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_notice_lv;
    }

    @Override
    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void convert(ViewHolder holder, NoticeItemModel item, int position) {
        // The icon is a drawable resource id taken from the model.
        holder.iv.setImageResource(item.getIconResId());
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        holder.time.setText(item.getTime());
    }

    public static class ViewHolder {
        @BindView(R.id.item_notice_iv)
        ImageView iv;
        @BindView(R.id.item_notice_title)
        TextView title;
        @BindView(R.id.item_notice_content)
        TextView content;
        @BindView(R.id.item_notice_time)
        TextView time;

        public ViewHolder(View view) {
            // Fills the four annotated fields from the row view before convert reads them.
            ButterKnife.bind(this, view);
        }
    }


}
