/*
 * Lists high-error questions in a RecyclerView. Each row shows a question's title, error rate,
 * answer count, right count and wrong count, taken from a QuestionsBean at its position. Rows are
 * inflated from item_parctice_detail_list, and the holder binds its views through ButterKnife.
 */
package com.welnefen.wdappteach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.PracticeOnClassDetailBean;

import java.util.List;

public class PracticeOnClassDetailListAdapter extends RecyclerView.Adapter<PracticeOnClassDetailListAdapter.PracticeOnClassHolder> {
    /**
     * Held by reference, so changes made by the caller show after a notify; null yields zero
     * items.
     */
    private final List<PracticeOnClassDetailBean.HighErrorQuestionsBean.QuestionsBean> dataList;
    private PracticeOnClassDetailListAdapter.OnItemClickListener mOnItemClickListener;


    public PracticeOnClassDetailListAdapter(List<PracticeOnClassDetailBean.HighErrorQuestionsBean.QuestionsBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public PracticeOnClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching, because RecyclerView
        // adds the view itself.
        return new PracticeOnClassHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parctice_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PracticeOnClassHolder holder, int position) {
        // RecyclerView passes only positions from 0 to getItemCount()-1, so the get stays in
        // range.
        PracticeOnClassDetailBean.HighErrorQuestionsBean.QuestionsBean questionsBean = dataList.get(position);
        holder.tvPracticeDetailListTitle.setText(questionsBean.getTitle());
        holder.tvAnswerNum.setText(questionsBean.getDoneNum());
        holder.tvMistakeRate.setText(questionsBean.getErrorRate());
        holder.tvWrongNum.setText(questionsBean.getErrorNum());
        holder.tvRightNum.setText(questionsBean.getCorrectNum());


    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Static so it keeps no reference to the adapter; the fields are filled by ButterKnife in the
     * constructor.
     */
    static class PracticeOnClassHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_practice_detail_list_title)
        TextView tvPracticeDetailListTitle;
        @BindView(R.id.tv_mistake_rate)
        TextView tvMistakeRate;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_right_num)
        TextView tvRightNum;
        @BindView(R.id.tv_wrong_num)
        TextView tvWrongNum;

        PracticeOnClassHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(PracticeOnClassDetailListAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * A callback with no arguments, stored through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void clickItem();
    }
}
