/*
 * Lists finished classes, with each row showing the class name, its end date, and either a nested
 * list of its exams through EndClassChildAdapter or a no-exam text when there are none. setNewData
 * replaces the whole list and addMoreData appends a further page; both redraw all rows.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.ClassEndDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 结课数据列表Adapter
 */

public class EndClassAdapter extends RecyclerView.Adapter<EndClassAdapter.CourseSearchHolder> {

    /**
     * Null until the first setNewData or addMoreData, and getItemCount returns zero meanwhile.
     */
    private List<ClassEndDataBean.ListsBean> dataList;

    @NonNull
    @Override
    public CourseSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_end_class_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseSearchHolder holder, int position) {
        ClassEndDataBean.ListsBean bean = dataList.get(position);
        holder.tvName.setText(bean.pkbname);
        holder.tvEndTime.setText("结课日期：" + bean.jkrq);


        List<ClassEndDataBean.ListsBean.ExamListsBean> exam_lists = bean.exam_lists;
        // Both views are set in each branch because holders are recycled, so a row without exams
        // may reuse one that showed a list.
        if(exam_lists!=null && exam_lists.size()>0){

            // A new child adapter and layout manager on every bind tie the nested list to this
            // row's exams.
            EndClassChildAdapter adapter = new EndClassChildAdapter(bean.exam_lists);
            holder.rcvChild.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            holder.rcvChild.setAdapter(adapter);

            holder.tvNoExam.setVisibility(View.GONE);
            holder.rcvChild.setVisibility(View.VISIBLE);
        }else{
            holder.tvNoExam.setVisibility(View.VISIBLE);
            holder.rcvChild.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class CourseSearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_no_exam)
        TextView tvNoExam;
        @BindView(R.id.rcv_child)
        RecyclerView rcvChild;

        CourseSearchHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setNewData(List<ClassEndDataBean.ListsBean> list) {
        // Keeps the caller's list itself, so a later addMoreData appends into that same list
        // object.
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void addMoreData(List<ClassEndDataBean.ListsBean> list) {
        if(dataList == null){
            // Lets addMoreData serve as the first load; the passed list must be non-null because
            // addAll reads it.
            dataList = new ArrayList<>();
        }

        dataList.addAll(list);
        notifyDataSetChanged();
    }
}
