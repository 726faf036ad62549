/*
 * Finds the activity's ViewPager and SmartTabLayout in a source view and stores them in the
 * activity's fields; unbind sets the fields back to null. Utils.findRequiredViewAsType throws if a
 * view is missing or is of another type, so the layout must contain both ids.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welnefen.wdappteach.R;

public class AppHomeworkFinishStatusActivity_ViewBinding implements Unbinder {
  private AppHomeworkFinishStatusActivity target;

  public AppHomeworkFinishStatusActivity_ViewBinding(AppHomeworkFinishStatusActivity target) {
    // The one-argument form searches the window's decor view, so it only works after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public AppHomeworkFinishStatusActivity_ViewBinding(AppHomeworkFinishStatusActivity target,
      View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    AppHomeworkFinishStatusActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.viewpagerTab = null;
  }
}
