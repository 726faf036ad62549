/*
 * Shows and hides one loading dialog over AppManager's current activity in response to handler
 * messages. The handler is bound to the main Looper, so every dialog call and every access to the
 * dialog field happen on the main thread, whatever thread sends the message. The dialog lives from
 * a show message until the next dismiss message.
 */
package com.welnefen.wdappteach.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welnefen.wdappteach.common.AppManager;

/**
 * Shows (message 1) and dismisses (message 2) a loading dialog over the current activity, on the
 * main thread. Cancelling the dialog tells the listener, which then stops the request.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private final boolean cancelable;
    private final ProgressDialogListener listener;
    /**
     * Non-null only from a successful showDialog until the next dismissDialog.
     */
    private ProgressDialog dialog;

    public ProgressDialogHandler(boolean cancelable, ProgressDialogListener listener) {
        super(Looper.getMainLooper());
        this.cancelable = cancelable;
        this.listener = listener;
    }

    private void showDialog() {
        Activity activity = AppManager.getAppManager().currentActivity();
        // A repeated show message while a dialog is up does nothing, and nothing is shown when
        // there is no current activity or it is finishing.
        if (dialog != null || activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancelProgress();
            }
        });
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog had already closed, e.g. by a cancel, so the next show
            // message builds a fresh dialog.
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SHOW_PROGRESS_DIALOG) {
            showDialog();
        } else if (msg.what == DISMISS_PROGRESS_DIALOG) {
            dismissDialog();
        }
    }
}
