/*
 * Shows homework questions to choose from on the home screen. Each row has the question title, an
 * enter button, and a skip button that is hidden for questions flagged as required. Clicks on
 * either button go to the single OnItemClickListener with the question, its position and a tag of
 * enter or skip. The list reference is set once, in the constructor.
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
import com.welnefen.wdappteach.model.HomeQuestionListBean;

import java.util.List;

/**
 * 首页-选择作业--适配器
 *
 */
public class HomeQuestionAdapter extends RecyclerView.Adapter<HomeQuestionAdapter.QuestionHolder> {

    private final List<HomeQuestionListBean> dataList;

    public HomeQuestionAdapter(List<HomeQuestionListBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, final int position) {
        final HomeQuestionListBean questionListBean = dataList.get(position);
        holder.tvQuestionName.setText(questionListBean.getTitle());
        // Only the value 1 hides skip; any other value, such as 0, shows it. Both branches are
        // needed because holders are reused.
        if (questionListBean.isIs_must() == 1) {
            holder.btnSkip.setVisibility(View.GONE);
        } else {
            holder.btnSkip.setVisibility(View.VISIBLE);
        }

        // position is the value from the time of binding, and it is captured into both listeners.
        holder.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener tells the two buttons apart only by the tag strings skip and
                    // enter.
                    mOnItemClickListener.clickItem(questionListBean, position, "skip");
                }
            }
        });
        holder.btnEnterQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(questionListBean, position, "enter");
                }
            }
        });
    }

    public interface OnItemClickListener {
        void clickItem(HomeQuestionListBean question, int position, String tag);
    }

    /**
     * This stays null until set, and clicks made before then are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return dataList == null ? 0 : dataList.size();
    }


    static class QuestionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;
        @BindView(R.id.btn_enter_question)
        Button btnEnterQuestion;
        @BindView(R.id.btn_skip)
        Button btnSkip;

        public QuestionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
