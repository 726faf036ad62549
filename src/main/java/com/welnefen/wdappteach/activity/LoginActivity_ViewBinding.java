/*
 * Looks up a LoginActivity's views by id, stores them in its fields, and sends clicks on three of
 * them to the activity's onClick, then undoes all of this on unbind. The constructor keeps each
 * clickable view in a private field so that unbind can later remove its listener. unbind works
 * once; a second call throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0902cd;

  private View view7f0902d0;

  private View view7f0902ce;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, and the quoted text
   * names the field in that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'accountEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_ll, "field 'loginBt' and method 'onClick'");
    target.loginBt = Utils.castView(view, R.id.login_ll, "field 'loginBt'", RelativeLayout.class);
    view7f0902cd = view;
    // The debouncing listener drops rapid repeat taps, so onClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.login_register_tv, "field 'registerTv'", TextView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_look_pwd_tv, "field 'lookPwdTv' and method 'onClick'");
    target.lookPwdTv = Utils.castView(view, R.id.login_look_pwd_tv, "field 'lookPwdTv'", LinearLayout.class);
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.loginContentView = Utils.findRequiredView(source, R.id.register_rel_cell, "field 'loginContentView'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.pwdEt = null;
    target.loginBt = null;
    target.registerTv = null;
    target.lookPwdTv = null;
    target.versionTv = null;
    target.loginContentView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by the
    // views.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
  }
}
