/*
 * Stand-in for the Polyv VOD SDK's PolyvQOSAnalytics (the SDK is not served; playback-quality reports go to
 * the vendor's analytics service, which is not rebuilt), written from the calls of the app's own
 * com.easefun.polyvsdk.ijk.IjkUtil. Each error report is written to the log.
 */
package com.easefun.polyvsdk;

import android.util.Log;

public class PolyvQOSAnalytics {

    private static final String TAG = "PolyvQOSAnalytics";

    public static String getQOSAnalyticsParam() {
        return "";
    }

    public static void error(String pid, String vid, String type, String param1, String param2, String param3,
                             String param4, String qosParam, String errorMessage, String errorDetail) {
        Log.e(TAG, "pid=" + pid + " vid=" + vid + " type=" + type + " " + errorMessage + " " + errorDetail);
    }

    public static void error(String pid, String vid, String type, String param1, String param2, String param3,
                             String param4, String qosParam, String errorMessage, String errorDetail, String extra) {
        error(pid, vid, type, param1, param2, param3, param4, qosParam, errorMessage, errorDetail + " " + extra);
    }
}
