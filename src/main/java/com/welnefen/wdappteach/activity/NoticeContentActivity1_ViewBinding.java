/*
 * Binds the back arrow and notice text of NoticeContentActivity1 and routes arrow clicks to its
 * onClick. The arrow view is also kept in view7f090290, so unbind can detach the listener after
 * clearing both fields.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class NoticeContentActivity1_ViewBinding implements Unbinder {
    private NoticeContentActivity1 target;

    /**
     * Needed only by unbind. Without it, the arrow's listener, which captures the activity, would
     * stay attached.
     */
    private View view7f090290;

    public NoticeContentActivity1_ViewBinding(NoticeContentActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeContentActivity1_ViewBinding(final NoticeContentActivity1 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_arrow, "field 'leftArrow' and method 'onClick'");
        target.leftArrow = Utils.castView(view, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
        view7f090290 = view;
        // The clicked view passed to doClick is discarded, because onClick takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeContentActivity1 target = this.target;
        // Throws on a second unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftArrow = null;
        target.noticeText = null;

        view7f090290.setOnClickListener(null);
        view7f090290 = null;
    }
}
