/*
 * Lists homework-detail questions with high error rates, one row per error entry, showing its
 * title, error rate, and wrong and answered counts. The list is given to the constructor once and
 * read on each bind.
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
import com.welnefen.wdappteach.bean.HwDetailBean;

import java.util.List;

/**
 * 学生-作业详情--错题统计列表
 *
 */
public class HwDetailMistakeListAdapter extends RecyclerView.Adapter<HwDetailMistakeListAdapter.MistakeHolder> {

    /**
     * The list reference is kept as given, and a null list yields zero rows.
     */
    private final List<HwDetailBean.HighErrorQuestionsBean.ErrorBean> dataList;

    public HwDetailMistakeListAdapter(List<HwDetailBean.HighErrorQuestionsBean.ErrorBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MistakeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MistakeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hw_mistake_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MistakeHolder holder, int position) {
        HwDetailBean.HighErrorQuestionsBean.ErrorBean bean = dataList.get(position);
        holder.tvContent.setText(bean.getTitle());
        holder.tvMistakeRate.setText(bean.getErrorRate());
        // String concatenation turns the counts into text; for example, 3 wrong out of 20 answered
        // shows as 3/20.
        holder.tvWrongAndAnswerNum.setText(bean.getErrorNum() + "/" + bean.getDoneNum());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class MistakeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_mistake_rate)
        TextView tvMistakeRate;
        @BindView(R.id.tv_wrong_and_answer_num)
        TextView tvWrongAndAnswerNum;

        /**
         * ButterKnife fills the three annotated fields here, so a layout missing one of them fails
         * as soon as the row is created.
         */
        MistakeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
