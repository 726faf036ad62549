/*
 * Stand-in for the CommonPullToRefresh library (com.chanven.lib.cptr), written from the app's
 * calls: a PtrHandler that lets a pull refresh whenever the content is scrolled to its top.
 */
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
