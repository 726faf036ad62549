/*
 * Subclass of BGATitleBar with a constructor for XML inflation, which hands the context and
 * attributes to the library class.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import cn.bingoogolapple.titlebar.BGATitleBar;

public class CBGATitleBar extends BGATitleBar {
    private Handler mainHandler = null;
    public CBGATitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInEditMode();
    }
}
