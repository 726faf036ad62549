/*
 * Binds CourseListSearchActivity's course list view by resource id and clears it on unbind; the
 * one-argument constructor uses the activity window's decor view as the search root.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class CourseListSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws IllegalStateException.
   */
  private CourseListSearchActivity target;

  public CourseListSearchActivity_ViewBinding(CourseListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseListSearchActivity_ViewBinding(CourseListSearchActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view found is not an XRecyclerView.
    target.xrvCourseList = Utils.findRequiredViewAsType(source, R.id.xrv_course_list, "field 'xrvCourseList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvCourseList = null;
  }
}
