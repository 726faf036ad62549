/*
 * Wires the seven child views of one student appraisal row into the holder's fields by resource
 * id, and clears them again on unbind. The constructor looks up each view inside the given source
 * view and casts it to its expected widget type. unbind nulls the fields and drops the holder
 * reference, so it can run only once per binding.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class StudentAppraiseListAdapter$StudentAppraiseHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks this binding as already cleared.
   */
  private StudentAppraiseListAdapter.StudentAppraiseHolder target;

  @UiThread
  public StudentAppraiseListAdapter$StudentAppraiseHolder_ViewBinding(
      StudentAppraiseListAdapter.StudentAppraiseHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here with an exception
    // that names the field, instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvClassTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_class_total_num, "field 'tvClassTotalNum'", TextView.class);
    target.tvClassStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_class_student_num, "field 'tvClassStudentNum'", TextView.class);
    target.tvClassTimeDuration = Utils.findRequiredViewAsType(source, R.id.tv_class_time_duration, "field 'tvClassTimeDuration'", TextView.class);
    target.btnCheckDetail = Utils.findRequiredViewAsType(source, R.id.btn_check_detail, "field 'btnCheckDetail'", Button.class);
    target.tvEndView = Utils.findRequiredViewAsType(source, R.id.tv_end_view, "field 'tvEndView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAppraiseListAdapter.StudentAppraiseHolder target = this.target;
    // A second unbind call fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubjectName = null;
    target.tvClassTotalNum = null;
    target.tvClassStudentNum = null;
    target.tvClassTimeDuration = null;
    target.btnCheckDetail = null;
    target.tvEndView = null;
  }
}
