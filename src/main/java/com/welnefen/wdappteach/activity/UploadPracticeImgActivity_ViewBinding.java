/*
 * Connects UploadPracticeImgActivity's image list field and commit handler to views found under a
 * root view, and unbind releases them. The one-argument constructor uses the activity's decor view
 * as that root. unbind clears target first, so a second call throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class UploadPracticeImgActivity_ViewBinding implements Unbinder {
    private UploadPracticeImgActivity target;

    /**
     * Kept so unbind can detach the click listener from the commit button.
     */
    private View view2131296489;

    public UploadPracticeImgActivity_ViewBinding(UploadPracticeImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadPracticeImgActivity_ViewBinding(final UploadPracticeImgActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing, and the quoted text names the field or
        // method in the error.
        target.rcvImageList = Utils.findRequiredViewAsType(source, R.id.rcv_image_list, "field 'rcvImageList'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        view2131296489 = view;
        // The debouncing listener drops repeat clicks that come in quick succession, which limits
        // duplicate uploads from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UploadPracticeImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvImageList = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
    }
}
