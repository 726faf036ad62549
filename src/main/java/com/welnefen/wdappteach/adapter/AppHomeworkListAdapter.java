/*
 * Lists homework courses in a RecyclerView and passes the course whose answer button is tapped to
 * a listener. setData replaces the list and redraws all rows, and onCreateViewHolder inflates
 * item_hw_course_list for each new holder. onBindViewHolder then fills class name, course name and
 * a combined date and time text. The listener and the list can be set in any order, because the
 * click handler reads the listener field only when a tap happens.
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
import com.welnefen.wdappteach.bean.HomeworkAppDataBean;

import java.util.List;

public class AppHomeworkListAdapter extends RecyclerView.Adapter<AppHomeworkListAdapter.HomeworkClassHolder> {

    /**
     * Stays null until setData is called; getItemCount treats null as an empty list.
     */
    private List<HomeworkAppDataBean.CoursesBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public HomeworkClassHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still using
        // the parent's layout params.
        return new HomeworkClassHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hw_course_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeworkClassHolder holder, int position) {
        HomeworkAppDataBean.CoursesBean coursesBean = dataList.get(position);
        holder.tvClass.setText(coursesBean.getClassName());
        // For a date D, start time S and end time E, the text is "D S至E", built from three
        // separate fields of the bean.
        String time = String.format("%s %s至%s", coursesBean.getCourseDate(), coursesBean.getCourseStartTime(), coursesBean.getCourseEndTime());
        holder.tvClassTime.setText(time);
        holder.tvClassOrder.setText(coursesBean.getCourseName());
        // A new click handler replaces the old one on every bind, so a recycled row always reports
        // the course it shows now.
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
        // Returning 0 for a null list keeps the RecyclerView empty before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged redraws every row
     * because no finer change is known.
     */
    public void setData(List<HomeworkAppDataBean.CoursesBean> dataList) {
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
        void clickItem(HomeworkAppDataBean.CoursesBean courseBean);
    }
}
