package com.welnefen.wdappteach.utils;

import android.content.Context;

/**
 * Unit conversion by the screen density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
