/*
 * Binds the history list view from a root view and clears it on unbind.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class SignHistoryListActivity_ViewBinding implements Unbinder {
  private SignHistoryListActivity target;

  public SignHistoryListActivity_ViewBinding(SignHistoryListActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignHistoryListActivity_ViewBinding(SignHistoryListActivity target, View source) {
    this.target = target;

    target.rcvSignHistory = Utils.findRequiredViewAsType(source, R.id.rcv_sign_history, "field 'rcvSignHistory'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SignHistoryListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSignHistory = null;
  }
}
