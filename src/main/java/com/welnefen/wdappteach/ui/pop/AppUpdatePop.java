/*
 * Shows a centered update dialog with a version text, a progress bar and confirm/cancel buttons,
 * and the user can't close it by back press or outside touch. The constructor turns both of those
 * off, then bindEvent looks up the views inside groupView, which onCreateContentView fills.
 * Callers then use setForceUpdate, updateProgress and the getters, and receive confirm and back
 * presses through OnBtnClickListener.
 */
package com.welnefen.wdappteach.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.azhon.appupdate.dialog.NumberProgressBar;
import com.welnefen.wdappteach.R;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePop extends BasePopupWindow implements View.OnClickListener{

    private View groupView;
    private NumberProgressBar numberProgressBar;
    private Button btnConfirm;
    private TextView tvVersionInfo;
    private Button btnCancel;

    public AppUpdatePop(Context context){
        super(context);
        setBackPressEnable(false);
        setOutSideTouchable(false);
        bindEvent();
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Views are wired only if onCreateContentView already set groupView before the constructor
     * body runs. groupView has no initializer, so a value stored during the superclass constructor
     * is kept. If it is still null, every view field stays null and setForceUpdate or
     * updateProgress then throw a NullPointerException.
     */
    private void bindEvent() {
        if (groupView != null) {
            numberProgressBar = groupView.findViewById(R.id.number_progress_bar);
            btnConfirm = groupView.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(this);
            tvVersionInfo = groupView.findViewById(R.id.tv_version_info);
            btnCancel = groupView.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.pop_app_update);
        return groupView;
    }

    /**
     * A forced update hides the cancel button entirely, which leaves confirm as the only button
     * that reacts.
     */
    public void setForceUpdate(boolean isForceUpdate,String versionInfo) {

        btnCancel.setVisibility(isForceUpdate?View.GONE:View.VISIBLE);
        tvVersionInfo.setText(versionInfo);
    }

    public NumberProgressBar getProgressView() {
        return numberProgressBar;
    }

    public Button getConfirmButton(){
        return btnConfirm;
    }

    public void updateProgress(int progress) {
        numberProgressBar.setProgress(progress);
    }
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            // Confirm does not dismiss the popup; the listener receives the confirm button's id
            // and decides what happens next.
            case R.id.btn_confirm:
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick(view.getId());
                }
                break;
        }
    }

    /**
     * Consumes every back press by returning true, and reports it to the listener with the fixed
     * code 888 instead of a view id. The cancel button, by contrast, dismisses without notifying
     * anyone.
     */
    @Override
    public boolean onBackPressed() {
        if (onBtnClickListener != null) {
            onBtnClickListener.onBtnClick(888);
        }
        return true;
    }

    public interface OnBtnClickListener {
        void onBtnClick(int id);
    }

}
