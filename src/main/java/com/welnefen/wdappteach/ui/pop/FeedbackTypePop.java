/*
 * Offers two feedback categories in a dismissible popup and reports the choice as a numeric code
 * plus a display label. The constructor binds both options inside groupView, which
 * onCreateContentView sets. A tap calls OnTypeClickListener and dismisses the popup.
 */
package com.welnefen.wdappteach.ui.pop;

import android.content.Context;
import android.view.View;

import com.welnefen.wdappteach.R;

import razerdp.basepopup.BasePopupWindow;

public class FeedbackTypePop extends BasePopupWindow implements View.OnClickListener{

    private View groupView;
    private OnTypeClickListener onTypeClickListener;

    public FeedbackTypePop(Context context){
        super(context);
        setBackPressEnable(true);
        setOutSideTouchable(true);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.tv_teach_suggest).setOnClickListener(this);
            groupView.findViewById(R.id.tv_sys_suggest).setOnClickListener(this);
        }
    }

    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.popup_feedback_type);
        return groupView;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    public interface OnTypeClickListener {
        void onTypeClick(int code,String message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Teaching suggestions report code 2 and system problems report code 1. The listener
            // has no null check, so it must be set before either option is tapped. This branch
            // notifies before dismissing, while the other dismisses first.
            case R.id.tv_teach_suggest:
                onTypeClickListener.onTypeClick(2, "教学需求建议");
                dismiss();
                break;
            case R.id.tv_sys_suggest:
                dismiss();
                onTypeClickListener.onTypeClick(1, "系统问题反馈");
                break;
        }
    }
}
