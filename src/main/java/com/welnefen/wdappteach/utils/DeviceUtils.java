package com.welnefen.wdappteach.utils;

import android.os.Build;

/**
 * Facts about the device's Android version.
 */
public class DeviceUtils {

    /**
     * Android 9 (API 28) or later.
     */
    public static boolean isAndroidP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
