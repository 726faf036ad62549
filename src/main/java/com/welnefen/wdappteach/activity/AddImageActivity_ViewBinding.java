/*
 * Binds AddImageActivity's four view fields to the views with matching ids and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if an id is missing or its view has another type, so the layout
 * must contain all four views with these types.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AddImageActivity_ViewBinding implements Unbinder {
    private AddImageActivity target;

    public AddImageActivity_ViewBinding(AddImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddImageActivity_ViewBinding(AddImageActivity target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rcvImageLis = Utils.findRequiredViewAsType(source, R.id.rcv_image_list, "field 'rcvImageLis'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    }

    @Override
    public void unbind() {
        AddImageActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views once binding ends.
        target.tvTip = null;
        target.rcvImageLis = null;
        target.btnSubmit = null;
        target.etNumber = null;
    }
}
