/*
 * Finds the tab layout by ID under the activity's decor view or a given root and assigns it to the
 * activity's field. unbind clears that field and the stored target, and throws if bindings were
 * already cleared.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welnefen.wdappteach.R;

public class EndClassDetailActivity_ViewBinding implements Unbinder {
  private EndClassDetailActivity target;

  public EndClassDetailActivity_ViewBinding(EndClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EndClassDetailActivity_ViewBinding(EndClassDetailActivity target, View source) {
    this.target = target;

    target.mTabLayout_4 = Utils.findRequiredViewAsType(source, R.id.tl_end_class_detail, "field 'mTabLayout_4'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    EndClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_4 = null;
  }
}
