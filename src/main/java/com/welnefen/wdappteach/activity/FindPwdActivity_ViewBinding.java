/*
 * Binds the password-recovery screen's views into FindPwdActivity fields by resource id, sends
 * clicks on four of them to its onClick, and undoes both in unbind. The constructor uses Utils,
 * which fails at once if a required view is missing or has the wrong type. The four saved View
 * fields exist only so unbind can detach the listeners the constructor attached. Call unbind once,
 * after the activity no longer needs its views; a second call throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.ClearEditText;

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FindPwdActivity target;

  /**
   * The four clickable views, kept so unbind can clear their listeners; ib_back is stored nowhere
   * else.
   */
  private View btnVerifyCodeClick;
  private View imgcodeClick;
  private View btnConfirmClick;
  private View ibBackClick;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'", TextView.class);
    btnVerifyCodeClick = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_pwd_cofirm, "field 'cetCode'", ClearEditText.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.imgcode, "field 'imgcode' and method 'onClick'");
    target.imgcode = Utils.castView(view, R.id.imgcode, "field 'imgcode'", ImageView.class);
    imgcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainView = Utils.findRequiredView(source, R.id.activity_view, "field 'mainView'");
    // btn_confirm is kept as a plain View in loginRlyView, so no cast is made and any view type is
    // accepted.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'loginRlyView' and method 'onClick'");
    target.loginRlyView = view;
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentView = Utils.findRequiredView(source, R.id.register_rel_cell, "field 'contentView'");
    // ib_back is bound only for its click; no target field receives it.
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
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the view tree; the order of these
    // resets does not matter.
    target.btnVerifyCode = null;
    target.cetPhone = null;
    target.cetCode = null;
    target.etImgCode = null;
    target.imgcode = null;
    target.mainView = null;
    target.loginRlyView = null;
    target.contentView = null;

    // Listeners are removed through the saved views, not target fields, because ib_back has no
    // field and the fields were just cleared.
    btnVerifyCodeClick.setOnClickListener(null);
    btnVerifyCodeClick = null;
    imgcodeClick.setOnClickListener(null);
    imgcodeClick = null;
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
    ibBackClick.setOnClickListener(null);
    ibBackClick = null;
  }
}
