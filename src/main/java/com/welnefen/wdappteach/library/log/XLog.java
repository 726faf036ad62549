package com.welnefen.wdappteach.library.log;

import android.util.Log;

import com.welnefen.wdappteach.library.XDroidConf;

/**
 * Debug log that prints only while XDroidConf.IsDebug is true.
 */
public class XLog {
    private static final String TAG = "XDroid";

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * With arguments the message is a String.format pattern; without, it is printed as it is.
     */
    public static void d(String tag, String msg, Object... args) {
        if (!XDroidConf.IsDebug || msg == null) {
            return;
        }
        Log.d(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
