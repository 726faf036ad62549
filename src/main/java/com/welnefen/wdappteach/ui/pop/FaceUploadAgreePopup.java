/*
 * Shows a consent popup that slides in from the bottom, with agree and disagree actions gated by a
 * checkbox. Views are found in onViewCreated, once the content from onCreateContentView exists, so
 * checkBox is ready by the time clicks arrive. Agreeing only closes the popup, and only when the
 * box is checked. Disagreeing closes it and notifies OnDisagreeClickListener if one is set.
 */
package com.welnefen.wdappteach.ui.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.welnefen.wdappteach.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

public class FaceUploadAgreePopup extends BasePopupWindow implements View.OnClickListener {

    private CheckBox checkBox;
    private OnDisagreeClickListener listener;

    /**
     * Three constructors let the popup attach to a Context, a Fragment or a Dialog host.
     */
    public FaceUploadAgreePopup(Context context) {
        super(context);
    }

    public FaceUploadAgreePopup(Fragment fragment) {
        super(fragment);
    }

    public FaceUploadAgreePopup(Dialog dialog) {
        super(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        checkBox = contentView.findViewById(R.id.cb_agree);
        TextView tvAgree = contentView.findViewById(R.id.tv_agree);
        TextView tvDisagree = contentView.findViewById(R.id.tv_disagree);
        tvAgree.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Dismissal uses the top-to-bottom scale config instead of reversing the bottom slide used
        // on show.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.TOP_TO_BOTTOM)
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_face_upload_agree);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Agree with the box unchecked keeps the popup open and shows a toast asking the user to
        // tick it. Agree never fires a callback, checked or not.
        if (id == R.id.tv_agree) {
            if (checkBox.isChecked()) {
                dismiss();
            } else {
                ToastUtils.showShort("请勾选《我已阅读并同意》");
            }
        } else if (id == R.id.tv_disagree) {
            // The listener is optional here and runs after the popup is dismissed.
            dismiss();
            if (listener != null)
                listener.onDisagreeClick();
        }
    }

    public void setOnDisagreeClickListener(OnDisagreeClickListener listener) {
        this.listener = listener;
    }

    public interface OnDisagreeClickListener {
        void onDisagreeClick();
    }
}
