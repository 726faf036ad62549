/*
 * Finds the six views of a sign-list row by resource id and stores them in the fields of a
 * PreachSignListAdapter.PreachListViewHolder, then clears those fields again on unbind. The
 * constructor needs the row's inflated view.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class PreachSignListAdapter$PreachListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PreachSignListAdapter.PreachListViewHolder target;

  public PreachSignListAdapter$PreachListViewHolder_ViewBinding(
      PreachSignListAdapter.PreachListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has a
    // different class, so layout ids and field types must match.
    target.tvPreachTitle = Utils.findRequiredViewAsType(source, R.id.tv_preach_title, "field 'tvPreachTitle'", TextView.class);
    target.tvPreachType = Utils.findRequiredViewAsType(source, R.id.tv_preach_type, "field 'tvPreachType'", TextView.class);
    target.tvPreachStartTime = Utils.findRequiredViewAsType(source, R.id.tv_preach_start_time, "field 'tvPreachStartTime'", TextView.class);
    target.tvPreachRealArrivalPerson = Utils.findRequiredViewAsType(source, R.id.tv_preach_real_arrival_person, "field 'tvPreachRealArrivalPerson'", TextView.class);
    target.btnPreachSignIn = Utils.findRequiredViewAsType(source, R.id.btn_preach_sign_in, "field 'btnPreachSignIn'", Button.class);
    target.btnPreachSignOut = Utils.findRequiredViewAsType(source, R.id.btn_preach_sign_out, "field 'btnPreachSignOut'", Button.class);
  }

  @Override
  public void unbind() {
    PreachSignListAdapter.PreachListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.tvPreachTitle = null;
    target.tvPreachType = null;
    target.tvPreachStartTime = null;
    target.tvPreachRealArrivalPerson = null;
    target.btnPreachSignIn = null;
    target.btnPreachSignOut = null;
  }
}
