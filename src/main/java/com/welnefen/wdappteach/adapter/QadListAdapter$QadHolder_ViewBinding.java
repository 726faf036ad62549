/*
 * Finds the seven views of a rating-list row by resource id and stores them in a
 * QadListAdapter.QadHolder, then clears those fields again on unbind.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class QadListAdapter$QadHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private QadListAdapter.QadHolder target;

  public QadListAdapter$QadHolder_ViewBinding(QadListAdapter.QadHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row layout or the view is
    // of a different class.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnToAppraise = Utils.findRequiredViewAsType(source, R.id.btn_to_appraise, "field 'btnToAppraise'", Button.class);
  }

  @Override
  public void unbind() {
    QadListAdapter.QadHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.tvData = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvTeacherName = null;
    target.tvStatus = null;
    target.btnToAppraise = null;
  }
}
