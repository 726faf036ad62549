/*
 * Lists a class's most-missed questions through BaseQuickAdapter, writing the title, error rate,
 * answered count and wrong count into each row. A tap on a row's detail view is passed, together
 * with that row's item, to whichever OnItemClickListener was set last.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.ClassEndDetailBean;

/**
 * 班级结课易错题--适配器
 *
 */
public class EndDetailTop10Adapter extends BaseQuickAdapter<ClassEndDetailBean.HighErrorQuestionsBean, BaseViewHolder> {

    public EndDetailTop10Adapter() {
        // BaseQuickAdapter inflates the layout id passed up here for the rows.
        super(R.layout.item_end_class_detail_top10);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassEndDetailBean.HighErrorQuestionsBean item) {
        helper.setText(R.id.tv_question_name, item.title);
        helper.setText(R.id.tv_wrong_rate, item.errorRate);
        helper.setText(R.id.tv_answer_person_num, String.valueOf(item.doneNum));
        helper.setText(R.id.tv_wrong_person_num, String.valueOf(item.errorNum));

        // A new listener is attached on every convert, so a reused row always reports its current
        // item.
        helper.getView(R.id.tv_to_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener, or after it is set to null, are
                // ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void clickItem(ClassEndDetailBean.HighErrorQuestionsBean item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
