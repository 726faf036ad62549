/*
 * Connects StudentAppraiseActivity's three view fields to views found by id under a root view, and
 * clears them again on unbind. Each lookup fails if the id is missing or the view has the wrong
 * type.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.TitleLayout;

public class StudentAppraiseActivity_ViewBinding implements Unbinder {
  private StudentAppraiseActivity target;

  public StudentAppraiseActivity_ViewBinding(StudentAppraiseActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public StudentAppraiseActivity_ViewBinding(StudentAppraiseActivity target, View source) {
    this.target = target;

    target.rcvHomework = Utils.findRequiredViewAsType(source, R.id.rcv_student_appraise, "field 'rcvHomework'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoData'", TextView.class);
    target.tlStuAppraise = Utils.findRequiredViewAsType(source, R.id.tl_student_appraise, "field 'tlStuAppraise'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    StudentAppraiseActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomework = null;
    target.tvNoData = null;
    target.tlStuAppraise = null;
  }
}
