/*
 * Shows a confirmation dialog that back press or an outside touch can dismiss, and whose message
 * the constructor's tip can replace. The constructor binds both buttons inside groupView, which
 * onCreateContentView sets. A confirm tap dismisses the popup and then calls
 * OnConfirmClickListener.
 */
package com.welnefen.wdappteach.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welnefen.wdappteach.R;

import razerdp.basepopup.BasePopupWindow;

public class ConfirmPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnConfirmClickListener onExitClickListener;

    public ConfirmPop(Context context, String tip) {
        super(context);
        setBackPressEnable(true);
        setOutSideTouchable(true);
        bindEvent(tip);
    }

    /**
     * A null or empty tip keeps the layout's own message text. The buttons are bound only when
     * groupView is non-null.
     */
    private void bindEvent(String tip) {
        if (groupView != null) {
            if (!TextUtils.isEmpty(tip)) {
                TextView tvContent = groupView.findViewById(R.id.tv_tip_content);
                tvContent.setText(tip);
            }
            groupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            groupView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        }
    }

    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.popup_exit_login);
        return groupView;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    public interface OnConfirmClickListener {
        void onExitClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            // Dismisses before notifying. There is no null check on the listener here, so
            // setOnConfirmClickListener must be called before the user can tap confirm.
            case R.id.btn_confirm:
                dismiss();
                onExitClickListener.onExitClick();
                break;
        }
    }
}
