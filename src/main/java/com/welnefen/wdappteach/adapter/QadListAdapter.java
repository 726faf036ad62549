/*
 * Shows courses in a RecyclerView with class and course names, teacher, date and time span. Each
 * row has a button whose look depends on whether the course is marked as rated. setData replaces
 * the list, while addData appends to the list already held, and both redraw every row. A tap on
 * the button passes that row's bean to the listener set through setOnItemClickListener.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.QadListBean;

import java.util.List;

public class QadListAdapter extends RecyclerView.Adapter<QadListAdapter.QadHolder> {

    private List<QadListBean.CoursesBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public QadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qad_list, parent, false));
    }

    @Override
    public void onBindViewHolder(QadHolder holder, int position) {
        // Indexes the current list directly; position must be below the size reported by
        // getItemCount.
        final QadListBean.CoursesBean coursesBean = dataList.get(position);
        holder.tvTitle.setText(coursesBean.getClassName());
        holder.tvSubTitle.setText(coursesBean.getCourseName());
        holder.tvTeacherName.setText(coursesBean.getTeacherName());
        holder.tvData.setText(coursesBean.getCourseDate());
        holder.tvTime.setText(coursesBean.getCourseStartTime() + "至" + coursesBean.getCourseEndTime());
        // A getCourseQad value of 1 shows the status label and an outlined button reading 查看. Any
        // other value hides the label and shows a filled button reading 评分. Both branches set
        // visibility, text, background and text colour, so a recycled row keeps nothing from its
        // previous item.
        if(coursesBean.getCourseQad()==1){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.btnToAppraise.setText("查看");
            holder.btnToAppraise.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_blue_border_corners_4));
            holder.btnToAppraise.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.color_2c90e7));
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
            // between the two states.
            holder.tvStatus.setVisibility(View.INVISIBLE);
            holder.btnToAppraise.setText("评分");
            holder.btnToAppraise.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_blue_corners_4));
            holder.btnToAppraise.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        }
        // The listener is looked up when tapped, so one set after binding still works. The bean
        // captured here is the row's current item.
        holder.btnToAppraise.setOnClickListener(new View.OnClickListener() {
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
        // A list that was never set counts as empty, so the adapter can be attached before data
        // arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Holds the caller's list itself, not a copy; addData later appends into this same list.
     */
    public void setData(List<QadListBean.CoursesBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * setData must have been given a list that accepts additions, since this appends to it in
     * place. The caller's original list therefore grows as well.
     */
    public void addData(List<QadListBean.CoursesBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    static class QadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_data)
        TextView tvData;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.btn_to_appraise)
        Button btnToAppraise;

        QadHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, so each @BindView id must exist in
            // item_qad_list.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void clickItem(QadListBean.CoursesBean coursesBean);
    }
}
