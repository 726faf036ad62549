/*
 * Lists course search results in a RecyclerView, one row per CoursesBean, filling five text views
 * that the holder binds through ButterKnife. Rows have no click handling. setData replaces the
 * list and rebinds every row, and a null list shows as empty.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.CourseListSearchListBean;

import java.util.List;

public class CourseSearchAdapter extends RecyclerView.Adapter<CourseSearchAdapter.CourseSearchHolder> {
    private List<CourseListSearchListBean.CoursesBean> dataList;

    public CourseSearchAdapter() {
    }

    @Override
    public CourseSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list_search, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseSearchHolder holder, int position) {
        // Row texts are built by string joins, so a null getter result shows as the word "null".
        // For example, date D and week W give "D W", and start S with end E give "S至E".
        final CourseListSearchListBean.CoursesBean coursesBean = dataList.get(position);
        //日期
        holder.tvTitle.setText(coursesBean.getCourseDate()+" "+coursesBean.getCourseWeek());
        //时间
        holder.tvCourseTime.setText(coursesBean.getCourseStartTime()+"至"+coursesBean.getCourseEndTime());
        String className = coursesBean.getClassName();
        holder.tvCourseListSearchTitle.setText(className);
        //科目
        String subjectName = coursesBean.getSubjectName();
        holder.tvCourseListSearchContent.setText(subjectName);
        //课次
        String courseName = coursesBean.getCourseName();
        // The course name is wrapped in brackets, so "L3" is shown as "[L3]".
        holder.tvCourseSearchOrder.setText("["+courseName+"]");
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The caller's list is kept by reference, so later changes to it appear only after another
     * notify.
     */
    public void setData(List<CourseListSearchListBean.CoursesBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    static class CourseSearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_list_search_title)
        TextView tvCourseListSearchTitle;
        @BindView(R.id.tv_course_list_search_content)
        TextView tvCourseListSearchContent;
        @BindView(R.id.tv_course_search_order)
        TextView tvCourseSearchOrder;

        CourseSearchHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor so every annotated field is set before
            // onBindViewHolder writes to it.
            ButterKnife.bind(this, itemView);
        }
    }
}
