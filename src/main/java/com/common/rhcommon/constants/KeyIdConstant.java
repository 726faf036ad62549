package com.common.rhcommon.constants;

import android.os.Environment;

public class KeyIdConstant {
    /**
     * Absolute folder for the screenshots and logos the app saves for sharing.
     */
    public static final String DIR_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wdappteach";
}
