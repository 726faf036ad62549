/*
 * Thin wrappers over android.util.Log that print only while the public isDebug flag is true. The
 * one-argument methods tag every line DEVELOP, and the two-argument ones take a caller-supplied
 * tag.
 */
package com.welnefen.wdappteach.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "DEVELOP";

    /**
     * Public and mutable, so setting it to false anywhere silences every method from then on.
     */
    public static boolean isDebug = true;


    public static void i(String msg){
        if (isDebug){
            Log.i(TAG,msg);
        }
    }
    public static void d(String msg){
        if (isDebug){
            Log.d(TAG,msg);
        }
    }

    public static void e(String msg){
        if (isDebug){
            Log.e(TAG,msg);
        }
    }

    public static void v(String msg){
        if (isDebug){
            Log.v(TAG,msg);
        }
    }

    public static void i(String TAG, String msg){
        if (isDebug){
            Log.i(TAG,msg);
        }
    }
    public static void d(String TAG, String msg){
        if (isDebug){
            Log.d(TAG,msg);
        }
    }
    public static void e(String TAG, String msg){
        if (isDebug){
            Log.e(TAG,msg);
        }
    }

}
