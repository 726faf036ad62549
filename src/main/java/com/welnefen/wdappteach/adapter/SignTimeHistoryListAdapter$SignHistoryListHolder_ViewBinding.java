/*
 * Binds the three text fields of SignTimeHistoryListAdapter.SignHistoryListHolder to the name,
 * phone and time views of a row. Each lookup throws if its view is missing or of another class.
 * unbind nulls those fields and releases the target, and calling it twice throws because the
 * target is already null.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SignTimeHistoryListAdapter$SignHistoryListHolder_ViewBinding implements Unbinder {
  private SignTimeHistoryListAdapter.SignHistoryListHolder target;

  @UiThread
  public SignTimeHistoryListAdapter$SignHistoryListHolder_ViewBinding(
      SignTimeHistoryListAdapter.SignHistoryListHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SignTimeHistoryListAdapter.SignHistoryListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
  }
}
