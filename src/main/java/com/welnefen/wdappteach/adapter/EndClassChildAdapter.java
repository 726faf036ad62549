/*
 * Shows one class's exams as rows. Each row holds the paper name, the exam period and five
 * statistics fields taken straight from the exam entries of ClassEndDataBean. The detail text of
 * each row opens EndClassDetailActivity for that exam. The list given to the constructor is kept
 * as is and never changed here.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.EndClassDetailActivity;
import com.welnefen.wdappteach.bean.ClassEndDataBean;

import java.util.List;

/**
 * 结课数据试卷列表Adapter
 */

public class EndClassChildAdapter extends RecyclerView.Adapter<EndClassChildAdapter.EndClassChildHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Never reassigned after construction; a null list yields zero rows.
     */
    private final List<ClassEndDataBean.ListsBean.ExamListsBean> dataList;


    public EndClassChildAdapter(List<ClassEndDataBean.ListsBean.ExamListsBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public EndClassChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EndClassChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_end_class_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EndClassChildHolder holder, int position) {
        // Final so that the click listener below captures this row's bean.
        final ClassEndDataBean.ListsBean.ExamListsBean childrenBean = dataList.get(position);

        holder.tvExamName.setText("试卷名称：" + childrenBean.paper_name);
        // Example: a start_time of A and an end_time of B are shown as 考试日期：A至B.
        holder.tvExamTime.setText("考试日期：" + childrenBean.start_time + "至" + childrenBean.end_time);
        // These five values go to setText as they are, with no formatting added here.
        holder.tvBoPersonNum.setText(childrenBean.import_stu);
        holder.tvBoExamNum.setText(childrenBean.history_count);
        holder.tvBoExamRate.setText(childrenBean.do_rate);
        holder.tvBoPassRate.setText(childrenBean.correct_rate);
        holder.tvBoAverageNum.setText(childrenBean.avgpoint);

        //结课数据详情页面跳转
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            // Opens the detail screen from the item view's context and passes exam_id converted to
            // text with String.valueOf.
            @Override
            public void onClick(View view) {
                //跳转详情界面
                EndClassDetailActivity.start(holder.itemView.getContext(), String.valueOf(childrenBean.exam_id));
            }
        });


    }


    static class EndClassChildHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder from item_end_class_child; findViewById leaves a field null if
         * its id is absent from that layout.
         */
        TextView tvExamName, tvExamTime, tvBoPersonNum, tvBoExamNum, tvBoExamRate, tvBoPassRate, tvBoAverageNum, tvDetail;

        EndClassChildHolder(@NonNull View view) {
            super(view);
            tvExamName = view.findViewById(R.id.tv_exam_name);
            tvExamTime = view.findViewById(R.id.tv_exam_time);
            tvBoPersonNum = view.findViewById(R.id.tv_bo_person_num);
            tvBoExamNum = view.findViewById(R.id.tv_bo_exam_num);
            tvBoExamRate = view.findViewById(R.id.tv_bo_exam_rate);
            tvBoPassRate = view.findViewById(R.id.tv_bo_pass_rate);
            tvBoAverageNum = view.findViewById(R.id.tv_bo_average_num);
            tvDetail = view.findViewById(R.id.tv_check_detail);
        }
    }


    public interface OnItemClickListener {

        void clickItem(int pos, ClassEndDataBean.ListsBean.ExamListsBean childrenBean);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // Zero rows when the constructor got a null list.
        return dataList == null ? 0 : dataList.size();
    }
}
