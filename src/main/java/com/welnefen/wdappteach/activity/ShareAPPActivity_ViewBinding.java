/*
 * Binds ShareAPPActivity's four ImageView fields to the layout and attaches click listeners to
 * four views. The WeChat, QQ and Weibo rows and the back button all call the activity's single
 * onClick, which tells them apart by view id. The constructor does the binding; unbind reverses it
 * and may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class ShareAPPActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ShareAPPActivity target;

  /**
   * Each clickable view is kept only so unbind can remove the listener set on it.
   */
  private View view7f0902bd;

  private View view7f0902bb;

  private View view7f0902bc;

  private View view7f09024e;

  @UiThread
  public ShareAPPActivity_ViewBinding(ShareAPPActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAPPActivity_ViewBinding(final ShareAPPActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, and the quoted text names the field in that
    // failure.
    target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_wei_xin, "field 'ivWeiXin'", ImageView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.ivWeiBo = Utils.findRequiredViewAsType(source, R.id.iv_wei_bo, "field 'ivWeiBo'", ImageView.class);
    target.ivTwoCode = Utils.findRequiredViewAsType(source, R.id.iv_two_code, "field 'ivTwoCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_wei_xin, "method 'onClick'");
    view7f0902bd = view;
    // The debouncing listener drops clicks that follow too closely on one just handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_qq, "method 'onClick'");
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_wei_bo, "method 'onClick'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAPPActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeiXin = null;
    target.ivQq = null;
    target.ivWeiBo = null;
    target.ivTwoCode = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click classes.
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
  }
}
