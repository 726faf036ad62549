/*
 * Handler subclass that keeps the context it is given and adds no message handling of its own.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context;

    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }

}
