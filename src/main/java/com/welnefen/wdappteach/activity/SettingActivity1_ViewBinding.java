/*
 * Binds SettingActivity1's views by id and routes clicks on six of them to the activity's onClick.
 * Two clickable views are also cast into activity fields, and two more fields are bound with no
 * listener. Each clickable view is kept in a field of this class so unbind can remove its
 * listener. Any missing id or wrong view type throws during construction, naming the field or
 * method involved. unbind clears the target, its four fields and all six listeners, and a second
 * call throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SettingActivity1_ViewBinding implements Unbinder {
  private SettingActivity1 target;

  /**
   * Each of these six fields holds a view with a click listener, kept only so unbind can remove
   * that listener.
   */
  private View cleanPwdView;
  private View modifyPwdView;
  private View serviceProtocolView;
  private View privacyPolicyView;
  private View setVersionView;
  private View aboutUsView;

  public SettingActivity1_ViewBinding(SettingActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every click listener here is a DebouncingOnClickListener, which drops clicks that come in
   * quick succession, and each one forwards the view to target.onClick.
   */
  public SettingActivity1_ViewBinding(final SettingActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if set_clean_pwd is missing; castView then checks that it is a
    // Button before it is assigned.
    view = Utils.findRequiredView(source, R.id.set_clean_pwd, "field 'btnLogInOrOff' and method 'onClick'");
    target.btnLogInOrOff = Utils.castView(view, R.id.set_clean_pwd, "field 'btnLogInOrOff'", Button.class);
    cleanPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_modify_pwd, "field 'modifyPwd' and method 'onClick'");
    target.modifyPwd = Utils.castView(view, R.id.set_modify_pwd, "field 'modifyPwd'", RelativeLayout.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound by type only; btn_test's click is wired in the activity's setListener.
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", Button.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // The next four views have no field in the activity; they exist here only so their clicks
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onClick'");
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_version, "method 'onClick'");
    setVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity1 target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogInOrOff = null;
    target.modifyPwd = null;
    target.btn_test = null;
    target.tvVersionName = null;

    // Removes each listener before dropping the view, so a released view no longer calls into the
    // activity.
    cleanPwdView.setOnClickListener(null);
    cleanPwdView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    setVersionView.setOnClickListener(null);
    setVersionView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
