/*
 * Connects the four views of a homework course row to a HomeworkClassHolder and releases them
 * again. The constructor finds and casts each view by id in the row view, and unbind nulls the
 * same four fields.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AppHomeworkListAdapter$HomeworkClassHolder_ViewBinding implements Unbinder {
  private AppHomeworkListAdapter.HomeworkClassHolder target;

  public AppHomeworkListAdapter$HomeworkClassHolder_ViewBinding(
      AppHomeworkListAdapter.HomeworkClassHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so item_hw_course_list
    // must contain all four with these types.
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvClassOrder = Utils.findRequiredViewAsType(source, R.id.tv_class_order, "field 'tvClassOrder'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.btnAnswer = Utils.findRequiredViewAsType(source, R.id.btn_answer, "field 'btnAnswer'", Button.class);
  }

  @Override
  public void unbind() {
    AppHomeworkListAdapter.HomeworkClassHolder target = this.target;
    // A second unbind fails because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.tvClassOrder = null;
    target.tvClassTime = null;
    target.btnAnswer = null;
  }
}
