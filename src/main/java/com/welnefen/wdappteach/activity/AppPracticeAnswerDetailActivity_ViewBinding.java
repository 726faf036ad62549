/*
 * Binds the practice detail screen's list and its no-data view to the activity's fields and clears
 * them on unbind. The list must be an XRecyclerView, while the no-data view can be any view. A
 * missing id fails the bind, and a second unbind throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class AppPracticeAnswerDetailActivity_ViewBinding implements Unbinder {
  private AppPracticeAnswerDetailActivity target;

  public AppPracticeAnswerDetailActivity_ViewBinding(AppPracticeAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPracticeAnswerDetailActivity_ViewBinding(AppPracticeAnswerDetailActivity target,
      View source) {
    this.target = target;

    target.rcvPracticeList = Utils.findRequiredViewAsType(source, R.id.rcv_practice_list, "field 'rcvPracticeList'", XRecyclerView.class);
    // Kept as a plain View, because the activity only toggles its visibility.
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
  }

  @Override
  public void unbind() {
    AppPracticeAnswerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPracticeList = null;
    target.viewNoData = null;
  }
}
