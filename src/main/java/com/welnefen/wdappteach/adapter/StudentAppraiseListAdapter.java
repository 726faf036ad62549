/*
 * Shows student appraisal entries in a RecyclerView, one row per entry, and reports taps on a
 * row's detail button to an optional listener. Data arrives through setData, which replaces the
 * list and redraws every row. onBindViewHolder copies the grade, subject and three count or time
 * fields into the row, and shows an end marker only for finished entries. Rows get their views
 * through Butter Knife binding in the holder constructor.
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
import com.welnefen.wdappteach.bean.StudentAppraiseBean;

import java.util.List;

public class StudentAppraiseListAdapter extends RecyclerView.Adapter<StudentAppraiseListAdapter.StudentAppraiseHolder>{

    /**
     * Null until setData runs; getItemCount reports zero in that state, so no row is bound.
     */
    private List<StudentAppraiseBean.ListsBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public StudentAppraiseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentAppraiseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_appraise_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentAppraiseHolder holder, int position) {
        // Declared final so the click listener below can capture this exact entry.
        final StudentAppraiseBean.ListsBean coursesBean = dataList.get(position);

        holder.tvTitle.setText(coursesBean.getGrade_name());
        holder.tvSubjectName.setText(coursesBean.getSubject_name());
        holder.tvClassTotalNum.setText(coursesBean.getZjs());
        holder.tvClassStudentNum.setText(coursesBean.getXyrs());
        holder.tvClassTimeDuration.setText(coursesBean.getSksj());

        if (coursesBean.isIs_end()) {
            holder.tvEndView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the marker's space, so ended and running rows keep
            // the same layout.
            holder.tvEndView.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on each bind because a recycled holder must report the entry it
        // shows now, not the one it showed before.
        holder.btnCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.clickItem(coursesBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class StudentAppraiseHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subject_name)
        TextView tvSubjectName;
        @BindView(R.id.tv_class_total_num)
        TextView tvClassTotalNum;
        @BindView(R.id.tv_class_student_num)
        TextView tvClassStudentNum;
        @BindView(R.id.tv_class_time_duration)
        TextView tvClassTimeDuration;
        @BindView(R.id.btn_check_detail)
        Button btnCheckDetail;
        @BindView(R.id.tv_end_view)
        TextView tvEndView;

        StudentAppraiseHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void clickItem(StudentAppraiseBean.ListsBean coursesBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public void setData(List<StudentAppraiseBean.ListsBean> data){
        this.dataList = data;
        // The list is stored by reference as given, and all rows are redrawn because the whole
        // list may differ.
        notifyDataSetChanged();
    }
}
