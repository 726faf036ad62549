/*
 * Binds the nine view fields of a SignAgainListAdapter.SignListHolder to the views with matching
 * ids inside one inflated row, and clears them again on request. The constructor runs on the UI
 * thread and fills every field at once. unbind nulls the same nine fields and drops the target, so
 * a second unbind finds no target and throws IllegalStateException.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SignAgainListAdapter$SignListHolder_ViewBinding implements Unbinder {
  private SignAgainListAdapter.SignListHolder target;

  @UiThread
  public SignAgainListAdapter$SignListHolder_ViewBinding(SignAgainListAdapter.SignListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class; the quoted field name goes into that error message.
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnToSignAgain = Utils.findRequiredViewAsType(source, R.id.btn_to_sign_again, "field 'btnToSignAgain'", Button.class);
    target.rcvSignImage = Utils.findRequiredViewAsType(source, R.id.rcv_sign_image, "field 'rcvSignImage'", RecyclerView.class);
    target.tvSingnReason = Utils.findRequiredViewAsType(source, R.id.tv_sign_reason, "field 'tvSingnReason'", TextView.class);
    target.tvCheckPerson = Utils.findRequiredViewAsType(source, R.id.tv_check_person, "field 'tvCheckPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    SignAgainListAdapter.SignListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.tvTopTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.btnToSignAgain = null;
    target.rcvSignImage = null;
    target.tvSingnReason = null;
    target.tvCheckPerson = null;
  }
}
