/*
 * Turns TeacherAskModel entries into rows that show a title, a formatted time and content text. It
 * does this by supplying SimpleListAdapter with the row layout, a holder factory and a step that
 * fills each row.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.SimpleListAdapter;
import com.welnefen.wdappteach.model.TeacherAskModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherDetailAdapter extends SimpleListAdapter<TeacherAskModel, TeacherDetailAdapter.TeacherDetailViewHolder> {

    /**
     * The list is passed on to the base class as given.
     */
    public TeacherDetailAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected TeacherDetailViewHolder newViewHolder(View view) {
        return new TeacherDetailViewHolder(view);
    }

    @Override
    protected void convert(TeacherDetailViewHolder holder, TeacherAskModel item, int position) {
        holder.title.setText(item.getTitle());
        // A new formatter is made for each row. The value from item.getTime() is read as epoch
        // milliseconds, as the Date constructor expects, and shown as year/month/day hour:minute
        // in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String time = sdf.format(new Date(item.getTime()));
        holder.time.setText(time);
        holder.content.setText(item.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_teacher_detail;
    }

    class TeacherDetailViewHolder {
        @BindView(R.id.teacher_lv_title)
        TextView title;
        @BindView(R.id.teacher_lv_time)
        TextView time;
        @BindView(R.id.teacher_lv_content)
        TextView content;

        /**
         * Binding happens here, so the three fields are set once when the holder is built.
         */
        public TeacherDetailViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
