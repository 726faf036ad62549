/*
 * Binds NoticeActivity1's mListView to the notice_lv view and clears it on unbind. A second unbind
 * throws IllegalStateException because target is nulled first.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class NoticeActivity1_ViewBinding implements Unbinder {
    private NoticeActivity1 target;

    public NoticeActivity1_ViewBinding(NoticeActivity1 target) {
        // The list is looked up from the window decor view, so notice_lv must be in the activity's
        // layout or construction fails.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeActivity1_ViewBinding(NoticeActivity1 target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.notice_lv, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        NoticeActivity1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
