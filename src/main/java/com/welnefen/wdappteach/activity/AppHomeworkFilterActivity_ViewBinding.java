/*
 * Binds the homework filter screen's views to its activity. Three text views are stored in the
 * activity's fields. Those three, plus a cancel button and a confirm-search button, all send their
 * clicks to the one onViewClicked method, which tells them apart by the view passed in. Each bound
 * view is also kept in a field of this class so that unbind can later detach its listener. Every
 * lookup is required and fails when its id is not in the layout, and unbind may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AppHomeworkFilterActivity_ViewBinding implements Unbinder {
  private AppHomeworkFilterActivity target;

  private View view7f09023a;

  private View view7f090238;

  private View view7f090269;

  private View view7f09010b;

  private View view7f090129;

  public AppHomeworkFilterActivity_ViewBinding(AppHomeworkFilterActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AppHomeworkFilterActivity_ViewBinding(final AppHomeworkFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException that names this field and method if the id is absent from
    // source. The same view object is then cast, stored in the activity and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view7f09023a = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_and_course_name, "field 'tvTypeAndCourseName' and method 'onViewClicked'");
    target.tvTypeAndCourseName = Utils.castView(view, R.id.tv_type_and_course_name, "field 'tvTypeAndCourseName'", TextView.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two buttons get no activity field; only this class keeps them, so that their listeners
    // can be detached.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_search, "method 'onViewClicked'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppHomeworkFilterActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTypeAndCourseName = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
