package com.welnefen.wdappteach.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog type of the unused cameraDialog field in WebViewFragmentForQuestion.
 */
public class PhotoDialog extends Dialog {

    public PhotoDialog(Context context) {
        super(context);
    }
}
