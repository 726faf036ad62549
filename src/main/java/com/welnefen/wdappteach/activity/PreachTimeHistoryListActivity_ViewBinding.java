/*
 * Links the XRecyclerView with id rcv_sign_history to PreachTimeHistoryListActivity.rcvSignHistory
 * and clears that field on unbind.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class PreachTimeHistoryListActivity_ViewBinding implements Unbinder {
  private PreachTimeHistoryListActivity target;

  @UiThread
  public PreachTimeHistoryListActivity_ViewBinding(PreachTimeHistoryListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreachTimeHistoryListActivity_ViewBinding(PreachTimeHistoryListActivity target,
      View source) {
    this.target = target;

    // Throws if the view is absent or is not an XRecyclerView.
    target.rcvSignHistory = Utils.findRequiredViewAsType(source, R.id.rcv_sign_history, "field 'rcvSignHistory'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreachTimeHistoryListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSignHistory = null;
  }
}
