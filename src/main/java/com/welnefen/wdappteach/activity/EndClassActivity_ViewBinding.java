/*
 * Connects EndClassActivity's annotated view fields to views found by ID under a root view, and
 * routes taps on the search view to the activity's click method through a debouncing listener.
 * unbind clears those fields and the listener so the activity no longer holds the views.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.TitleLayout;

public class EndClassActivity_ViewBinding implements Unbinder {
  private EndClassActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewToSearch;

  public EndClassActivity_ViewBinding(EndClassActivity target) {
    // With no root given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EndClassActivity_ViewBinding(final EndClassActivity target, View source) {
    this.target = target;

    target.tvHeaderTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvHeaderTime'", TextView.class);
    target.tvHeaderCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvHeaderCourseName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.tl_end_class, "field 'titleLayout'", TitleLayout.class);
    target.rcvEndClass = Utils.findRequiredViewAsType(source, R.id.rcv_end_class, "field 'rcvEndClass'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_search, "method 'click'");
    viewToSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener hands the tapped view to click, which checks its ID.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EndClassActivity target = this.target;
    // A second unbind fails fast because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTime = null;
    target.tvHeaderCourseName = null;
    target.titleLayout = null;
    target.rcvEndClass = null;
    target.tvNoData = null;

    viewToSearch.setOnClickListener(null);
    viewToSearch = null;
  }
}
