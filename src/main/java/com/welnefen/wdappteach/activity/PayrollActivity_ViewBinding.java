/*
 * Connects PayrollActivity's seven view fields to their layout ids and wires the captcha image,
 * send button and submit button to its onViewClicked. Each clickable view is also kept in its own
 * field, so unbind can remove its listener after the activity's fields are nulled. Calling unbind
 * on an already cleared binding throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.ClearEditText;

public class PayrollActivity_ViewBinding implements Unbinder {
    private PayrollActivity target;

    private View view7f09038a;
    private View view7f0900dc;
    private View view7f0900dd;

    public PayrollActivity_ViewBinding(PayrollActivity target) {
        // With no source view, the decor view is searched, so every id below must be somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public PayrollActivity_ViewBinding(final PayrollActivity target, View source) {
        this.target = target;

        View view;
        // ibBack is only looked up, and no listener is set on it here.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.payrollTip = Utils.findRequiredViewAsType(source, R.id.payroll_tip, "field 'payrollTip'", TextView.class);
        target.photoCode = Utils.findRequiredViewAsType(source, R.id.photo_code, "field 'photoCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.photo_code_img, "field 'photoCodeImg' and method 'onViewClicked'");
        target.photoCodeImg = Utils.castView(view, R.id.photo_code_img, "field 'photoCodeImg'", ImageView.class);
        view7f09038a = view;
        // All three listeners forward the clicked view, and onViewClicked switches on its id. The
        // debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", ClearEditText.class);
        // The local view variable is reused for each clickable lookup, so each result is copied to
        // its own field right after.
        view = Utils.findRequiredView(source, R.id.bt_sendcode, "field 'btSendcode' and method 'onViewClicked'");
        target.btSendcode = Utils.castView(view, R.id.bt_sendcode, "field 'btSendcode'", Button.class);
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        view7f0900dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayrollActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into the exception above.
        this.target = null;

        target.ibBack = null;
        target.payrollTip = null;
        target.photoCode = null;
        target.photoCodeImg = null;
        target.phoneCode = null;
        target.btSendcode = null;
        target.btSubmit = null;

        // Listeners are removed only after the fields are cleared, using the separately kept view
        // references.
        view7f09038a.setOnClickListener(null);
        view7f09038a = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
    }
}
