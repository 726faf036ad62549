/*
 * Binds LabelActivity's tip TextView and label ListView from a root view, and clears them again on
 * unbind.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class LabelActivity_ViewBinding implements Unbinder {
    private LabelActivity target;

    public LabelActivity_ViewBinding(LabelActivity target) {
        // Without an explicit root, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LabelActivity_ViewBinding(LabelActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'",
                TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'mListView'",
                ListView.class);
    }

    @Override
    public void unbind() {
        LabelActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.mListView = null;
    }
}
