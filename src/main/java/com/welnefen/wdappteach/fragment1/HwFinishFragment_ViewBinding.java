/*
 * Binds HwFinishFragment's title TextView and list RecyclerView from a root view, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * and the string names the field for that error message.
 */
package com.welnefen.wdappteach.fragment1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class HwFinishFragment_ViewBinding implements Unbinder {
    private HwFinishFragment target;

    public HwFinishFragment_ViewBinding(HwFinishFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcvFinishList = Utils.findRequiredViewAsType(source, R.id.rcv_finish_list, "field 'rcvFinishList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HwFinishFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcvFinishList = null;
    }
}
