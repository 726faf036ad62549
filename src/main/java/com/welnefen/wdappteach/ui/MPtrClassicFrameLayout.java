package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The classic pull-to-refresh frame around the web pages. A horizontal swipe is left to the page
 * (sliders, tables) instead of starting a pull.
 */
public class MPtrClassicFrameLayout extends PtrClassicFrameLayout {

    public MPtrClassicFrameLayout(Context context) {
        super(context);
        disableWhenHorizontalMove(true);
    }

    public MPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableWhenHorizontalMove(true);
    }

    public MPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }
}
