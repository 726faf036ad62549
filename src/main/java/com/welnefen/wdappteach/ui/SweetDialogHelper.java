/*
 * Wraps one SweetAlertDialog for an Activity. The dialog is created with a title and cannot be
 * cancelled by the user. It can be turned into a progress spinner, or switched to another alert
 * type that closes itself DIALOG_DELAY_TIME later.
 */
package com.welnefen.wdappteach.ui;

import android.app.Activity;
import android.os.Handler;

import com.welnefen.wdappteach.ui.sweetDialog.SweetAlertDialog;

public class SweetDialogHelper {

    /**
     * Delay in milliseconds before delayDismissDialog closes the dialog.
     */
    public static final int DIALOG_DELAY_TIME = 1000;
    private Activity act;
    private int mAlertType;
    private SweetAlertDialog pDialog;

    public SweetDialogHelper(Activity act, int alertType, String title) {
        this.act = act;
        this.mAlertType = alertType;
        pDialog = new SweetAlertDialog(act, mAlertType);
        pDialog.setTitleText(title);
        pDialog.setCancelable(false);
    }

    public SweetAlertDialog getSweetAlertDialog() {
        return pDialog;
    }

    public void createProgressDialog(String message) {
        // alert type 5: progress dialog
        if (pDialog == null) {
            pDialog = new SweetAlertDialog(act, SweetAlertDialog.PROGRESS_TYPE).setTitleText(message);
        } else {
            // Reuses the existing dialog, so a later changeDialogAlertType turns this same spinner
            // into a result alert.
            pDialog.setTitleText(message).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        pDialog.show();
        pDialog.setCancelable(false);
    }

    public void showDialog() {
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog.show();
        }
    }

    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public void delayDismissDialog() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, DIALOG_DELAY_TIME);
    }

    public void changeDialogAlertType(String message, int alertType) {
        pDialog.setTitleText(message).changeAlertType(alertType);
        delayDismissDialog();
    }

}
