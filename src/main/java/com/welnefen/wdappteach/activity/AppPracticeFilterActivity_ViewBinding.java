/*
 * Binds the filter screen's three text views to its fields and routes clicks on them, and on the
 * cancel and confirm buttons, to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which drops repeated clicks fired in quick succession. The views are
 * kept so unbind can detach the listeners and clear the fields, and unbind may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AppPracticeFilterActivity_ViewBinding implements Unbinder {
  private AppPracticeFilterActivity target;

  private View view7f0905b3;

  private View view7f090552;

  private View view7f0905d1;

  private View view7f0900e6;

  private View view7f0900ec;

  public AppPracticeFilterActivity_ViewBinding(AppPracticeFilterActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AppPracticeFilterActivity_ViewBinding(final AppPracticeFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, using the description string in its
    // message; castView does the same when the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // Kept only so that unbind can remove the listener.
    view7f0905b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_and_course_name, "field 'tvTypeAndCourseName' and method 'onViewClicked'");
    target.tvTypeAndCourseName = Utils.castView(view, R.id.tv_type_and_course_name, "field 'tvTypeAndCourseName'", TextView.class);
    view7f0905d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two buttons get listeners but no activity field, so only the views themselves are stored
    // here.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_search, "method 'onViewClicked'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppPracticeFilterActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields and listeners are
    // released.
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTypeAndCourseName = null;

    // Removing the listeners drops their references to the activity.
    view7f0905b3.setOnClickListener(null);
    view7f0905b3 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f0905d1.setOnClickListener(null);
    view7f0905d1 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
