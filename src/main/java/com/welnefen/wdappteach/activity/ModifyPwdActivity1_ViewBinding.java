/*
 * Binds ModifyPwdActivity1's three password fields and confirm button to its annotated fields and
 * routes clicks on the left_back view to onClick. unbind clears the fields and the listener and
 * throws if called twice.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class ModifyPwdActivity1_ViewBinding implements Unbinder {
  private ModifyPwdActivity1 target;

  /**
   * The back view has no field of its own; it is kept here only so unbind can remove its listener.
   */
  private View leftBackView;

  public ModifyPwdActivity1_ViewBinding(ModifyPwdActivity1 target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity1_ViewBinding(final ModifyPwdActivity1 target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is absent or the widget type differs from EditText.
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_old_pwd_et, "field 'mOldPwdEt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_new_pwd_et, "field 'mNewPwdEt'", EditText.class);
    target.mCofirmPwdEt = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_cofirm_pwd_et, "field 'mCofirmPwdEt'", EditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_confirm_btn, "field 'mConfirmBtn'", Button.class);
    // Looked up for its click method only, which is why it is not cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    leftBackView = view;
    // Debouncing drops rapid repeat taps, so finish is requested once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity1 target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwdEt = null;
    target.mNewPwdEt = null;
    target.mCofirmPwdEt = null;
    target.mConfirmBtn = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
