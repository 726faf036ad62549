/*
 * Fills the seven view fields of a StudentAppraiseHolder from its row view and clears them again,
 * in ButterKnife's binding form. The constructor looks up each id and fails if it is missing or of
 * the wrong type; unbind nulls every field and may run only once.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class ChangeApplyListAdapter$StudentAppraiseHolder_ViewBinding implements Unbinder {
  private ChangeApplyListAdapter.StudentAppraiseHolder target;

  public ChangeApplyListAdapter$StudentAppraiseHolder_ViewBinding(
      ChangeApplyListAdapter.StudentAppraiseHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is absent, and fails on a view of another class.
    target.tvChangeName = Utils.findRequiredViewAsType(source, R.id.tv_change_name, "field 'tvChangeName'", TextView.class);
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnApplyConfirm = Utils.findRequiredViewAsType(source, R.id.btn_apply_confirm, "field 'btnApplyConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeApplyListAdapter.StudentAppraiseHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeName = null;
    target.tvChangePhone = null;
    target.tvOrderName = null;
    target.tvSubjectName = null;
    target.tvApplyTime = null;
    target.tvContent = null;
    target.btnApplyConfirm = null;
  }
}
