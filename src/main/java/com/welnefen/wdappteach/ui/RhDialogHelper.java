/*
 * Wraps one SweetAlertDialog that shows a progress message as soon as the helper is built, then
 * switches to a success or warning state and closes itself after a delay. The type passed to the
 * constructor picks the progress and success texts. Callers report the outcome through doSuccess,
 * doFailed or onError, and can call destroyDialog to close it at once.
 */
package com.welnefen.wdappteach.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.sweetDialog.SweetAlertDialog;

public class RhDialogHelper{
    private SweetAlertDialog pDialog;
    private Activity activity;
    private int dialogType = 0;// 普通类型
    
    /**
     * Milliseconds a success or warning dialog stays up before the delayed dismiss in onError,
     * doFailed and doSuccess.
     */
    public static final int DIALOG_DELAY_TIME = 2000;// 弹出框停留时间
    private String progressMsg = "努力加载中...";
    private String successMsg = "成功";
    /**
     * Type codes read by initDialog to pick the message pair; any other value gets the normal
     * texts.
     */
    public static final int DIALOG_NORMAL_TYPE = 0;
    public static final int DIALOG_LOGIN_TYPE = 1;
    public static final int DIALOG_FEEDBACK_TYPE = 2;
    public static final int DIALOG_EXTRA_APPLY_TYPE = 3;
    public static final int DIALOG_EXTRA_DELETE_TYPE = 4;
    public static final int DIALOG_BANK_SUMBIT_TYPE = 5;
    Resources res;
    
    private Handler handler;
    
    public RhDialogHelper(Activity context) {
        this.activity = context;
        res = activity.getResources();
        handler = new Handler(activity.getMainLooper());
        // Creates and shows the dialog, so building a helper is enough to display the progress
        // state.
        initDialog();
    }
    
    public RhDialogHelper(Activity context, int type) {
        this.activity = context;
        this.dialogType = type;
        res = activity.getResources(); 
        initDialog();
    }
    
    private void initDialog(){
        // Every branch, default included, assigns both messages; DIALOG_EXTRA_DELETE_TYPE (4), for
        // example, shows the deleting text and later the delete-success text.
        switch (this.dialogType) {
        case DIALOG_NORMAL_TYPE:
        default:
            progressMsg = res.getString(R.string.loading_normal);
            successMsg = res.getString(R.string.loading_success_normal);
            break;
        case DIALOG_LOGIN_TYPE:
            progressMsg = res.getString(R.string.login_loading);
            successMsg  = res.getString(R.string.login_success);
            break;
        case DIALOG_FEEDBACK_TYPE:
            progressMsg = res.getString(R.string.submit_feedback);
            successMsg  = res.getString(R.string.submit_success);
            break;
        case DIALOG_BANK_SUMBIT_TYPE:
            progressMsg = res.getString(R.string.submit_info);
            successMsg  = res.getString(R.string.submit_success);
            break;
        case DIALOG_EXTRA_APPLY_TYPE:
            progressMsg = "正在提交加班申请";
            successMsg  = "提交成功";
            break;
        case DIALOG_EXTRA_DELETE_TYPE:
            progressMsg = "正在删除中";
            successMsg  = "删除成功";
            break;
        }
        // 5 为进度样式
        pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE).setTitleText(progressMsg);
        pDialog.show();
        // Back presses cannot close the dialog; it closes only through the delayed dismiss or
        // destroyDialog.
        pDialog.setCancelable(false);
    }
    
    public void onStart() {
        // Shows the same dialog again after a delayed dismiss; does nothing once destroyDialog has
        // cleared the reference.
        if(pDialog != null && !pDialog.isShowing()){
            pDialog.show();
        }
    }

    public void onError(String errorMsg) {
        pDialog.setTitleText(errorMsg).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        //调用runnable延迟
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(pDialog != null && pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        }, DIALOG_DELAY_TIME);
    }

    public void onFinish() {
    }

    public void doFailed(String msg) {
        pDialog.setTitleText(msg).changeAlertType(SweetAlertDialog.WARNING_TYPE);
      //调用runnable延迟
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(pDialog != null && pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        }, DIALOG_DELAY_TIME);
    }

    public void doSuccess() {
        pDialog.setTitleText(successMsg).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
      //调用runnable延迟
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(pDialog != null && pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        }, DIALOG_DELAY_TIME);
    }
    
    public void destroyDialog(){
        // Cancels and drops only a showing dialog; one that is not showing is kept, so onStart can
        // still show it again.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
            pDialog = null;
        }
    }
}
