/*
 * Stand-in for the CommonPullToRefresh library (com.chanven.lib.cptr), written from the app's
 * calls: the PtrFrameLayout with its text header.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
