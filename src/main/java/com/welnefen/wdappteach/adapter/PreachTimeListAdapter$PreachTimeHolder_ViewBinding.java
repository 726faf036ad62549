/*
 * Finds the seven views of a course-time row by resource id and stores them in a
 * PreachTimeListAdapter.PreachTimeHolder, then clears those fields on unbind. The constructor
 * needs the row's inflated view.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class PreachTimeListAdapter$PreachTimeHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PreachTimeListAdapter.PreachTimeHolder target;

  public PreachTimeListAdapter$PreachTimeHolder_ViewBinding(
      PreachTimeListAdapter.PreachTimeHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view is of another
    // class, so ids and field types must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSignPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_people_num, "field 'tvSignPeopleNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.btnSignStudent = Utils.findRequiredViewAsType(source, R.id.btn_sign_student, "field 'btnSignStudent'", Button.class);
  }

  @Override
  public void unbind() {
    PreachTimeListAdapter.PreachTimeHolder target = this.target;
    // A second unbind finds target null and throws, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row views.
    target.tvTitle = null;
    target.tvLocation = null;
    target.tvType = null;
    target.tvSignPeopleNum = null;
    target.tvTime = null;
    target.tvSignStatus = null;
    target.btnSignStudent = null;
  }
}
