package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView made in code to fill its container.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
