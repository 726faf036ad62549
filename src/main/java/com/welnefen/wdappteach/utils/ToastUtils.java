/*
 * Shows short or long toasts through a single shared Toast made by init(), which must run first on
 * that path or the show methods throw. When DeviceUtils.isAndroidP() is true, showShort instead
 * builds a new Toast for each message and posts it to the main looper, so it needs no init and can
 * be called from any thread. showLong always uses the shared Toast.
 */
package com.welnefen.wdappteach.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welnefen.wdappteach.MyApp;

public class ToastUtils {

    private static Toast sToast;
    /**
     * Bound to the main looper, so posted toasts run on the UI thread whichever thread calls
     * showShort.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init() {
        if (sToast == null){
            sToast = Toast.makeText(MyApp.getContext(), "toast", Toast.LENGTH_SHORT);
        }
    }

    public static void showShort(final String msg) {

        if (DeviceUtils.isAndroidP()){
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            if (sToast != null) {
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.setText(msg);
                sToast.show();
            } else {
                throw new RuntimeException("T  not init");
            }
        }

    }

    public static void showLong(final String msg) {
        if (sToast != null) {
            sToast.setDuration(Toast.LENGTH_LONG);
            sToast.setText(msg);
            sToast.show();
        } else {
            throw new RuntimeException("T  not init");
        }
    }
}
