/*
 * Lists sign-in history entries, one row per CoursesBean, showing name, phone, sign status, time,
 * the kxjj text and a two-valued label taken from the cb flag. Rows come only from setData, and
 * ButterKnife binds each holder's views when the holder is created.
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
import com.welnefen.wdappteach.bean.SignHistoryListBean;

import java.util.List;

public class SignHistoryListAdapter extends RecyclerView.Adapter<SignHistoryListAdapter.SignHistoryListHolder> {

    private List<SignHistoryListBean.CoursesBean> dataList;

    @NonNull
    @Override
    public SignHistoryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignHistoryListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signin_history_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignHistoryListHolder holder, int position) {
        // Reads the bean's fields directly rather than through getters.
        SignHistoryListBean.CoursesBean studentsBean = dataList.get(position);
        holder.tvName.setText(studentsBean.studentName);
        holder.tvPhone.setText(studentsBean.studentMobile);
        holder.tvSignStatus.setText(studentsBean.studentSignStatus);
        holder.tvTime.setText(studentsBean.studentSignDate);
        holder.tvKxjj.setText(studentsBean.kxjj);
        // The boolean cb picks one of two fixed labels: true shows "是" and false shows "否".
        holder.tvIfChange.setText(studentsBean.cb?"是":"否");
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the given list itself, not a copy, and rebinds all rows. Passing null empties the
     * list, since getItemCount then returns zero.
     */
    public void setData(List<SignHistoryListBean.CoursesBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class SignHistoryListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_sign_status)
        TextView tvSignStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_if_change)
        TextView tvIfChange;
        @BindView(R.id.tv_kxjj)
        TextView tvKxjj;
        public SignHistoryListHolder(@NonNull View itemView) {
            super(itemView);
            // The fields must be filled before onBindViewHolder touches them, which is why this
            // call sits in the constructor.
            ButterKnife.bind(this, itemView);
        }
    }
}
