/*
 * Binds the two RecyclerViews of AppCourseTypeSelectActivity by id into the activity's fields,
 * from the window's decor view or from a given root view. ButterKnife's findRequiredViewAsType
 * fails, naming the quoted field, when a view is missing or has the wrong type. unbind nulls both
 * fields and may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AppCourseTypeSelectActivity_ViewBinding implements Unbinder {
  private AppCourseTypeSelectActivity target;

  public AppCourseTypeSelectActivity_ViewBinding(AppCourseTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppCourseTypeSelectActivity_ViewBinding(AppCourseTypeSelectActivity target, View source) {
    this.target = target;

    target.rcvLeft = Utils.findRequiredViewAsType(source, R.id.rcv_left, "field 'rcvLeft'", RecyclerView.class);
    target.rcvRight = Utils.findRequiredViewAsType(source, R.id.rcv_right, "field 'rcvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppCourseTypeSelectActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLeft = null;
    target.rcvRight = null;
  }
}
