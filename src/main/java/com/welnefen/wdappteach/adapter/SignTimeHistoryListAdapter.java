/*
 * Lists the students of a PreachTimeDetailListBean, one row each, with name, mobile number and
 * sign date taken through the bean's getters. Rows come only from setData, and ButterKnife binds
 * each holder's text views in its constructor.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.PreachTimeDetailListBean;

import java.util.List;

public class SignTimeHistoryListAdapter extends RecyclerView.Adapter<SignTimeHistoryListAdapter.SignHistoryListHolder> {

    /**
     * Null until setData, so the list shows no rows until data arrives.
     */
    private List<PreachTimeDetailListBean.StudentsBean> dataList;

    @NonNull
    @Override
    public SignHistoryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignHistoryListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preach_time_history_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignHistoryListHolder holder, int position) {
        // Row position maps straight to list index, with no header or footer offset.
        PreachTimeDetailListBean.StudentsBean studentsBean = dataList.get(position);
        holder.tvName.setText(studentsBean.getName());
        holder.tvPhone.setText(studentsBean.getMobile());
        holder.tvTime.setText(studentsBean.getSignDate());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The given list is kept by reference and every row is rebound. Later edits to that list
     * appear only after another notify.
     */
    public void setData(List<PreachTimeDetailListBean.StudentsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class SignHistoryListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public SignHistoryListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
