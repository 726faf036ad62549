/*
 * Wraps the request of an RhBaseCallBack in a ProgressDialog. The dialog is created in onStart
 * only if the activity is still alive, and it is closed in onFinish. Success goes on through
 * callData. Failure keeps the base doFailed toast.
 */
package com.welnefen.wdappteach.okgo.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.request.base.Request;

/**
 * RhBaseCallBack that shows a loading dialog while the request runs. The dialog type picks its
 * text: 3 submit, 4 delete, 5 save, anything else load. Success goes to callData.
 */
public abstract class RhDialogCallback<T> extends RhBaseCallBack<T> {
    private final int dialogType;
    /**
     * Exists only between onStart and onFinish, and stays null when onStart found the activity
     * finishing.
     */
    private ProgressDialog dialog;

    public RhDialogCallback(int dialogType, Activity activity) {
        super(activity);
        this.dialogType = dialogType;
    }

    private String getDialogText() {
        switch (dialogType) {
            case 3:
                return "提交中...";
            case 4:
                return "删除中...";
            case 5:
                return "保存中...";
            default:
                return "加载中...";
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(getDialogText());
            // Tapping outside the dialog does not close it while the request runs.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so that a reused callback starts from no dialog.
        dialog = null;
    }

    @Override
    public void doSuccess(T t) {
        callData(t);
    }

    protected abstract void callData(T t);
}
