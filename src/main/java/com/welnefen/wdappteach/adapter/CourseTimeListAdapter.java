/*
 * Shows course session rows with class, course, time, sign status and four counts, all read from
 * CoursesBean getters. Only the sign-in count container is clickable, and it passes that row's
 * bean to one optional listener. Holder views are bound through ButterKnife, and the sign-in count
 * text is underlined once when each holder is created. setData swaps the list and rebinds all
 * rows, and a null list counts as empty.
 */
package com.welnefen.wdappteach.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseTimeBean;

import java.util.List;

public class CourseTimeListAdapter extends RecyclerView.Adapter<CourseTimeListAdapter.CourseTimeHolder> {
    private List<CourseTimeBean.CoursesBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    public CourseTimeListAdapter() {
    }

    @Override
    public CourseTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_time_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseTimeHolder holder, int position) {
        final CourseTimeBean.CoursesBean coursesBean = dataList.get(position);
        holder.tvTitle.setText(coursesBean.getClassName());
        holder.tvCourseContent.setText(coursesBean.getCourseName());
        // Date, start and end are joined as text, so date D, start S and end E show as "D S至E".
        holder.tvCourseTime.setText(coursesBean.getCourseDate() + " " + coursesBean.getCourseStartTime() + "至" + coursesBean.getCourseEndTime());
        holder.tvCourseStatus.setText(coursesBean.getSignStatus());
        // Counts pass through String.valueOf, because setText(int) would treat the number as a
        // string resource id.
        holder.tvBottomClassNum.setText(String.valueOf(coursesBean.getTotalNum()));
        holder.tvBottomSignNum.setText(String.valueOf(coursesBean.getSignInNum()));
        holder.tvBottomScanSuccessNum.setText(String.valueOf(coursesBean.getValidNum()));
        holder.tvBottomScanFailedNum.setText(String.valueOf(coursesBean.getFailNum()));
        // A fresh listener is set on each bind, replacing the one left from the row's previous
        // bean. Taps elsewhere in the row do nothing.
        holder.llSingNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(coursesBean);
                }
            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the caller's list by reference and redraws every row at once.
     */
    public void setData(List<CourseTimeBean.CoursesBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    static class CourseTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course_content)
        TextView tvCourseContent;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_status)
        TextView tvCourseStatus;
        @BindView(R.id.tv_bottom_class_num)
        TextView tvBottomClassNum;
        @BindView(R.id.tv_bottom_sign_num)
        TextView tvBottomSignNum;
        @BindView(R.id.tv_bottom_scan_success_num)
        TextView tvBottomScanSuccessNum;
        @BindView(R.id.tv_bottom_scan_failed_num)
        TextView tvBottomScanFailedNum;
        @BindView(R.id.ll_sign_num_container)
        LinearLayout llSingNumContainer;

        CourseTimeHolder(View itemView) {
            super(itemView);
            // Fields must be bound before the underline code below can reach tvBottomSignNum.
            ButterKnife.bind(this, itemView);
            //给了加了下划线
            tvBottomSignNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvBottomSignNum.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    /**
     * Called when a row's sign-in count area is tapped, with that row's bean.
     */
    public interface OnItemClickListener {
        void clickItem(CourseTimeBean.CoursesBean coursesBean);
    }
}
