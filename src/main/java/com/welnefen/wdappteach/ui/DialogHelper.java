package com.welnefen.wdappteach.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert dialogs: a message box with one "确定" button under a title set once per helper,
 * and a confirm dialog with an OK and a cancel button.
 */
public class DialogHelper {

    private final Activity activity;
    private String title;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows msg under the title; "确定" closes it.
     */
    public void createDialogMsg(String msg) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Builds, without showing, a dialog with an OK and a cancel button. A button closes the
     * dialog after its listener ran. iconId is the title icon, or -1 for none.
     */
    public static Dialog createConfirmDialog(Context context, String title, String msg, String okText, String cancelText,
                                             DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener, int iconId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener);
        if (iconId > 0) {
            builder.setIcon(iconId);
        }
        return builder.create();
    }
}
