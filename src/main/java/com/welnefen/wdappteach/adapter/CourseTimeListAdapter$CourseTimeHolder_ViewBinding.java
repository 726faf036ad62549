/*
 * Connects a CourseTimeHolder to its row's views. The constructor looks up nine required children
 * of source by id and type, and assigns each to the holder field that onBindViewHolder uses.
 * unbind clears them all. ButterKnife.bind reaches this class by the holder's binary name plus
 * "_ViewBinding", so the holder's name and location must match it.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class CourseTimeListAdapter$CourseTimeHolder_ViewBinding implements Unbinder {
  private CourseTimeListAdapter.CourseTimeHolder target;

  public CourseTimeListAdapter$CourseTimeHolder_ViewBinding(CourseTimeListAdapter.CourseTimeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different class; the quoted field
    // name is used in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
    target.tvBottomClassNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_class_num, "field 'tvBottomClassNum'", TextView.class);
    target.tvBottomSignNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sign_num, "field 'tvBottomSignNum'", TextView.class);
    target.tvBottomScanSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_scan_success_num, "field 'tvBottomScanSuccessNum'", TextView.class);
    target.tvBottomScanFailedNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_scan_failed_num, "field 'tvBottomScanFailedNum'", TextView.class);
    // The container must be declared as a LinearLayout in the layout, or the type check throws.
    target.llSingNumContainer = Utils.findRequiredViewAsType(source, R.id.ll_sign_num_container, "field 'llSingNumContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseTimeListAdapter.CourseTimeHolder target = this.target;
    // A second unbind throws, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to the row's views.
    target.tvTitle = null;
    target.tvCourseContent = null;
    target.tvCourseTime = null;
    target.tvCourseStatus = null;
    target.tvBottomClassNum = null;
    target.tvBottomSignNum = null;
    target.tvBottomScanSuccessNum = null;
    target.tvBottomScanFailedNum = null;
    target.llSingNumContainer = null;
  }
}
