/*
 * Looks up seven views of CreateExtraActivity by id, checks each one's type and assigns it to the
 * matching field. The field names do not always follow the ids: the leave_* ids fill the extra*
 * fields, and recruit_need_desc_content_et fills extraNeedReaseEt. unbind sets every one of these
 * fields back to null and keeps no reference to the activity afterwards.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.CBGATitleBar;

public class CreateExtraActivity_ViewBinding implements Unbinder {
    private CreateExtraActivity target;

    /**
     * Uses the activity window's decor view as the root in which all seven ids are searched.
     */
    public CreateExtraActivity_ViewBinding(CreateExtraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateExtraActivity_ViewBinding(CreateExtraActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is absent or of the wrong type, and its message
        // names the field given here.
        target.createLeaveTitlebar = Utils.findRequiredViewAsType(source, R.id.create_leave_titlebar, "field 'createLeaveTitlebar'", CBGATitleBar.class);
        target.extraStarttimeLabelTv = Utils.findRequiredViewAsType(source, R.id.leave_starttime_label_tv, "field 'extraStarttimeLabelTv'", TextView.class);
        target.extraEndtimeLabelTv = Utils.findRequiredViewAsType(source, R.id.leave_endtime_label_tv, "field 'extraEndtimeLabelTv'", TextView.class);
        target.applyReasonLabelTv = Utils.findRequiredViewAsType(source, R.id.apply_reason_label_tv, "field 'applyReasonLabelTv'", TextView.class);
        target.extraStarttimeContentTv = Utils.findRequiredViewAsType(source, R.id.leave_starttime_content_tv, "field 'extraStarttimeContentTv'", TextView.class);
        target.extraEndtimeContentTv = Utils.findRequiredViewAsType(source, R.id.leave_endtime_content_tv, "field 'extraEndtimeContentTv'", TextView.class);
        target.extraNeedReaseEt = Utils.findRequiredViewAsType(source, R.id.recruit_need_desc_content_et, "field 'extraNeedReaseEt'", EditText.class);
    }

    @Override
    public void unbind() {
        CreateExtraActivity target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.createLeaveTitlebar = null;
        target.extraStarttimeLabelTv = null;
        target.extraEndtimeLabelTv = null;
        target.applyReasonLabelTv = null;
        target.extraStarttimeContentTv = null;
        target.extraEndtimeContentTv = null;
        target.extraNeedReaseEt = null;

    }
}
