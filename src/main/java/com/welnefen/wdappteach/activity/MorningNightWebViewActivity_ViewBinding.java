/*
 * Looks up the views of MorningNightWebViewActivity by id, stores them in its thirteen fields, and
 * sends clicks on the back container to the activity's onViewClicked. Construction has to happen
 * once the activity's layout is in place, because a missing id throws. unbind later nulls those
 * fields and detaches the click listener.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.welnefen.wdappteach.R;

public class MorningNightWebViewActivity_ViewBinding implements Unbinder {
    private MorningNightWebViewActivity target;

    /**
     * Holds the back container so unbind can remove its click listener after the activity's own
     * field has been cleared.
     */
    private View view7f0902a4;

    public MorningNightWebViewActivity_ViewBinding(MorningNightWebViewActivity target) {
        // With no source given, the window's decor view is searched, so every id below must exist
        // somewhere in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MorningNightWebViewActivity_ViewBinding(final MorningNightWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when ll_back is absent. The string only names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0902a4 = view;
        // Clicks on the back container pass through a debouncing listener that drops rapid
        // repeats, then reach onViewClicked with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // wv is typed as the WebView from com.tencent.smtt.sdk, so the layout must declare that
        // class or the type check here fails.
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.timerView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerView'", TextView.class);
        target.restartView = Utils.findRequiredViewAsType(source, R.id.restart, "field 'restartView'", ImageView.class);
        target.recordView = Utils.findRequiredViewAsType(source, R.id.record, "field 'recordView'", ImageView.class);
        target.playView = Utils.findRequiredViewAsType(source, R.id.play, "field 'playView'", ImageView.class);
        target.dpvMorningReadUpload = Utils.findRequiredViewAsType(source, R.id.dpv_morning_read_upload, "field 'dpvMorningReadUpload'", ProgressBar.class);
        target.llBottomRecordContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_record_container, "field 'llBottomRecordContainer'", LinearLayout.class);
        target.llBottomUploadContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_upload_container, "field 'llBottomUploadContainer'", LinearLayout.class);
        target.fl_bottom_main = Utils.findRequiredViewAsType(source, R.id.fl_bottom_main, "field 'fl_bottom_main'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MorningNightWebViewActivity target = this.target;
        // Because target is set to null just below, a second unbind call throws here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.wv = null;
        target.pb = null;
        target.tvProgress = null;
        target.timerView = null;
        target.restartView = null;
        target.recordView = null;
        target.playView = null;
        target.dpvMorningReadUpload = null;
        target.llBottomRecordContainer = null;
        target.llBottomUploadContainer = null;
        target.fl_bottom_main = null;

        // Removing the listener drops its captured reference to the activity, so the view no
        // longer calls back into it.
        view7f0902a4.setOnClickListener(null);
        view7f0902a4 = null;
    }
}
