/*
 * Connects a CourseSearchHolder to its row's views. The constructor finds each required child of
 * source by id and assigns it to the matching holder field, and unbind clears those fields.
 * ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding", so renaming
 * or moving the holder breaks that lookup.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class CourseSearchAdapter$CourseSearchHolder_ViewBinding implements Unbinder {
  private CourseSearchAdapter.CourseSearchHolder target;

  public CourseSearchAdapter$CourseSearchHolder_ViewBinding(
      CourseSearchAdapter.CourseSearchHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseListSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_list_search_title, "field 'tvCourseListSearchTitle'", TextView.class);
    target.tvCourseListSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_course_list_search_content, "field 'tvCourseListSearchContent'", TextView.class);
    target.tvCourseSearchOrder = Utils.findRequiredViewAsType(source, R.id.tv_course_search_order, "field 'tvCourseSearchOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseSearchAdapter.CourseSearchHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCourseTime = null;
    target.tvCourseListSearchTitle = null;
    target.tvCourseListSearchContent = null;
    target.tvCourseSearchOrder = null;
  }
}
