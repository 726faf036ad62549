/*
 * Butter Knife view binding for AppPracticeTypeSelectActivity: the constructors look up the two
 * RecyclerViews under the given root view and assign them to the activity's fields, and unbind
 * clears those fields and drops the activity reference.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AppPracticeTypeSelectActivity_ViewBinding implements Unbinder {
  private AppPracticeTypeSelectActivity target;

  public AppPracticeTypeSelectActivity_ViewBinding(AppPracticeTypeSelectActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AppPracticeTypeSelectActivity_ViewBinding(AppPracticeTypeSelectActivity target,
      View source) {
    this.target = target;

    target.rcvLeft = Utils.findRequiredViewAsType(source, R.id.rcv_left, "field 'rcvLeft'", RecyclerView.class);
    target.rcvRight = Utils.findRequiredViewAsType(source, R.id.rcv_right, "field 'rcvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppPracticeTypeSelectActivity target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLeft = null;
    target.rcvRight = null;
  }
}
