/*
 * Wires the views of the upload-image activity's layout into that activity's fields, sends taps on
 * the submit button to its click method, and undoes both on unbind. The two-argument constructor
 * does every lookup against the given root view. The one-argument form passes the window's decor
 * view, so it can only find views once the activity's content view has been set. unbind clears
 * each bound field and detaches the button listener, and it works only once per binding.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.welnefen.wdappteach.R;

public class BindTeacherUploadImgActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already cleared, so a second unbind
     * throws.
     */
    private BindTeacherUploadImgActivity target;

    /**
     * Kept only so unbind can remove the click listener installed in the constructor.
     */
    private View btnSubmit;

    public BindTeacherUploadImgActivity_ViewBinding(BindTeacherUploadImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindTeacherUploadImgActivity_ViewBinding(final BindTeacherUploadImgActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted string names the field in that error message.
        target.rcvImageLis = Utils.findRequiredViewAsType(source,
                R.id.rcv_image_list, "field 'rcvImageLis'", RecyclerView.class);
        target.flexboxLayout = Utils.findRequiredViewAsType(source,
                R.id.flex_layout, "field 'flexboxLayout'", FlexboxLayout.class);
        target.ivAnswerState = Utils.findRequiredViewAsType(source, R.id.iv_answer_state,
                "field 'ivAnswerState'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time,
                "field 'tvTime'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question,
                "field 'tvQuestion'", TextView.class);
        target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer,
                "field 'etAnswer'", EditText.class);
        target.tvPlanIcon = Utils.findRequiredViewAsType(source, R.id.tv_plan_icon,
                "field 'tvPlanIcon'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name,
                "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_tel,
                "field 'tvPhone'", TextView.class);
        target.tvLeftSize = Utils.findRequiredViewAsType(source, R.id.tv_left_text_size,
                "field 'tvLeftSize'", TextView.class);
        target.mPhotosSnpl = Utils.findRequiredViewAsType(source,
                R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'",
                BGASortableNinePhotoLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
        // The debouncing listener ignores a repeat tap that arrives before the first one has been
        // handled, so a quick double tap on submit calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        btnSubmit = view;
    }

    @Override
    public void unbind() {
        BindTeacherUploadImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later call fails at the check above instead
        // of nulling fields again.
        this.target = null;

        target.rcvImageLis = null;
        target.flexboxLayout = null;
        target.ivAnswerState = null;
        target.tvTime = null;
        target.tvQuestion = null;
        target.etAnswer = null;
        target.tvPlanIcon = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvLeftSize = null;
        target.mPhotosSnpl = null;

        // Removing the listener drops the anonymous listener's reference to the activity along
        // with the view reference.
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;

    }
}
