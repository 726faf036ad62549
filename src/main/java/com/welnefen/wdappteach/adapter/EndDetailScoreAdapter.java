/*
 * Shows one row per student's class-completion record in a RecyclerView: name, score, time, and a
 * status whose colour depends on whether it reads 已完成. Data arrives only through setNewData, which
 * replaces the list and redraws every row; until then the row count is zero. Each row's check link
 * opens WebviewActivity with a page address built from the record's paper and user ids.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.bean.ClassEndDetailBean;
import com.welnefen.wdappteach.constant.NetConstant;

import java.util.List;

/**
 * 班级结课得分--适配器
 *
 */
public class EndDetailScoreAdapter extends RecyclerView.Adapter<EndDetailScoreAdapter.ScoreHolder> {

    /**
     * The list is held by reference as passed in, and stays null until setNewData is first called.
     */
    private List<ClassEndDetailBean.StudentCompleteDetailBean> dataList;

    @NonNull
    @Override
    public ScoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_end_class_detail_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreHolder holder, int position) {
        final ClassEndDetailBean.StudentCompleteDetailBean listsBean = dataList.get(position);
        holder.tvName.setText(listsBean.name);
        holder.tvScore.setText(String.valueOf(listsBean.score));
        holder.tvTime.setText(listsBean.time);
        // Both branches set a colour because holders are reused. Without the else, a recycled row
        // could keep the green of an earlier 已完成 record.
        if (TextUtils.equals("已完成", listsBean.status)) {
            holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.col_94C306));
        } else {
            holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_818181));
        }
        holder.tvState.setText(listsBean.status);
        // INVISIBLE rather than GONE keeps the link's space in the row for 未开始 records. The click
        // listener below is still attached in either case.
        if (TextUtils.equals("未开始", listsBean.status)) {
            holder.tvToCheck.setVisibility(View.INVISIBLE);
        } else {
            holder.tvToCheck.setVisibility(View.VISIBLE);
        }
        //去查看响应
        holder.tvToCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever STU_SCORE_DETAIL_URL() returns is joined directly to paper_id with no
                // separator added. For example, paper_id 12 and user_id 34 give that base followed
                // by 12/34.html.
                String url = NetConstant.STU_SCORE_DETAIL_URL() + listsBean.paper_id + "/" + listsBean.user_id + ".html";

                Bundle bundle = new Bundle();
                Intent intent = new Intent(holder.itemView.getContext(), WebviewActivity.class);
                // The receiving activity gets the address only under this exact key spelling.
                bundle.putString("stydu_h5_url",url);
                intent.putExtras(bundle);
                holder.itemView.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * notifyDataSetChanged rebinds every row. Passing null empties the list, since getItemCount
     * then returns 0.
     */
    public void setNewData(List<ClassEndDetailBean.StudentCompleteDetailBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    static class ScoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;//姓名
        @BindView(R.id.tv_score)
        TextView tvScore;//得分
        @BindView(R.id.tv_time)
        TextView tvTime;//时间
        @BindView(R.id.tv_state)
        TextView tvState;//状态
        @BindView(R.id.tv_check)
        TextView tvToCheck;//去查看

        ScoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
