/*
 * Binds the XRecyclerView found in a root view to the activity's xrvPreachSignList field, using
 * the window's decor view when no root is given, and clears that field on unbind.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class PreachSignActivity_ViewBinding implements Unbinder {
    private PreachSignActivity target;

    public PreachSignActivity_ViewBinding(PreachSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreachSignActivity_ViewBinding(PreachSignActivity target, View source) {
        this.target = target;

        target.xrvPreachSignList = Utils.findRequiredViewAsType(source, R.id.xrv_preach_sign_list, "field 'xrvPreachSignList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        PreachSignActivity target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrvPreachSignList = null;
    }
}
