/*
 * Links the XRecyclerView in PreachTimeActivity's layout to its xrvPreachTime field and clears
 * that field again on unbind.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class PreachTimeActivity_ViewBinding implements Unbinder {
  private PreachTimeActivity target;

  @UiThread
  public PreachTimeActivity_ViewBinding(PreachTimeActivity target) {
    // With no view given, the lookup searches the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreachTimeActivity_ViewBinding(PreachTimeActivity target, View source) {
    this.target = target;

    target.xrvPreachTime = Utils.findRequiredViewAsType(source, R.id.xrv_preach_time, "field 'xrvPreachTime'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreachTimeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvPreachTime = null;
  }
}
