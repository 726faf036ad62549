/*
 * Binds the six text fields of SignHistoryListAdapter.SignHistoryListHolder to views found by id
 * in one row, and nulls them again in unbind. Every lookup is required, so a row layout that lacks
 * one of these ids, or holds a view of another class under it, fails at construction with an
 * exception naming the field. A second unbind after the first throws because the target is already
 * gone.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SignHistoryListAdapter$SignHistoryListHolder_ViewBinding implements Unbinder {
  private SignHistoryListAdapter.SignHistoryListHolder target;

  @UiThread
  public SignHistoryListAdapter$SignHistoryListHolder_ViewBinding(
      SignHistoryListAdapter.SignHistoryListHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIfChange = Utils.findRequiredViewAsType(source, R.id.tv_if_change, "field 'tvIfChange'", TextView.class);
    target.tvKxjj = Utils.findRequiredViewAsType(source, R.id.tv_kxjj, "field 'tvKxjj'", TextView.class);
  }

  @Override
  public void unbind() {
    SignHistoryListAdapter.SignHistoryListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvSignStatus = null;
    target.tvTime = null;
    target.tvIfChange = null;
    target.tvKxjj = null;
  }
}
