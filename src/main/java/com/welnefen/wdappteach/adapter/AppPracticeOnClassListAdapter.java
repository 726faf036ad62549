/*
 * Lists in-class practice courses in a RecyclerView and hands the course behind a tapped answer
 * button to a listener. setData replaces the list and redraws every row, and onCreateViewHolder
 * inflates item_practice_class_course_list. onBindViewHolder fills class name, course name and a
 * combined date and time text. The listener field is read only when a tap happens, so it may be
 * set before or after the data.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;

import java.util.List;

public class AppPracticeOnClassListAdapter extends RecyclerView.Adapter<AppPracticeOnClassListAdapter.HomeworkClassHolder> {

    /**
     * Null until setData runs; getItemCount reports 0 in that state.
     */
    private List<PracticeOnClassAppDataBean.CoursesBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public HomeworkClassHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching lets RecyclerView add the row and keep
        // the parent's layout params.
        return new HomeworkClassHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_practice_class_course_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeworkClassHolder holder, int position) {
        PracticeOnClassAppDataBean.CoursesBean coursesBean = dataList.get(position);
        holder.tvClass.setText(coursesBean.getClassName());
        // Date D with start S and end E becomes "D S至E"; any null part is printed as the text
        // "null" by String.format.
        String time = String.format("%s %s至%s", coursesBean.getCourseDate(), coursesBean.getCourseStartTime(), coursesBean.getCourseEndTime());
        holder.tvClassTime.setText(time);
        holder.tvClassOrder.setText(coursesBean.getCourseName());
        // The handler is replaced on every bind, so a recycled row reports the course it currently
        // shows.
        holder.btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(coursesBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing on size().
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The caller's list is held by reference; notifyDataSetChanged redraws all rows.
     */
    public void setData(List<PracticeOnClassAppDataBean.CoursesBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class HomeworkClassHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.tv_class_order)
        TextView tvClassOrder;
        @BindView(R.id.tv_class_time)
        TextView tvClassTime;
        @BindView(R.id.btn_answer)
        Button btnAnswer;

        HomeworkClassHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void clickItem(PracticeOnClassAppDataBean.CoursesBean courseBean);
    }
}
