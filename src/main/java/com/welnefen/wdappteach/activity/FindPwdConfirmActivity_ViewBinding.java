/*
 * Binds FindPwdConfirmActivity's two password fields by id and sends clicks on btn_confirm and
 * ib_back to its onClick, ignoring rapid repeat clicks. A missing or mistyped view fails in the
 * constructor. unbind clears both fields and both listeners, and throws if it is called a second
 * time.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.ClearEditText;

public class FindPwdConfirmActivity_ViewBinding implements Unbinder {
  private FindPwdConfirmActivity target;

  /**
   * Kept only so unbind can detach the click listeners, since neither button has a target field.
   */
  private View btnConfirmClick;
  private View ibBackClick;

  public FindPwdConfirmActivity_ViewBinding(FindPwdConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdConfirmActivity_ViewBinding(final FindPwdConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearEditText.class);
    target.cetPwdCofirm = Utils.findRequiredViewAsType(source, R.id.cet_pwd_cofirm, "field 'cetPwdCofirm'", ClearEditText.class);
    // Clickable views are looked up as plain Views because only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPwd = null;
    target.cetPwdCofirm = null;

    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
    ibBackClick.setOnClickListener(null);
    ibBackClick = null;
  }
}
