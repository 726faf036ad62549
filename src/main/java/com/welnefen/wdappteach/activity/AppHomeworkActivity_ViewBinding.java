/*
 * Binds the XRecyclerView and the no-data TextView of AppHomeworkActivity by id into the
 * activity's fields, from the window's decor view or from a given root view. ButterKnife's
 * findRequiredViewAsType fails, naming the quoted field, when a view is missing or has the wrong
 * type. unbind nulls both fields and may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class AppHomeworkActivity_ViewBinding implements Unbinder {
  private AppHomeworkActivity target;

  public AppHomeworkActivity_ViewBinding(AppHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppHomeworkActivity_ViewBinding(AppHomeworkActivity target, View source) {
    this.target = target;

    target.rcvHomework = Utils.findRequiredViewAsType(source, R.id.rcv_homework, "field 'rcvHomework'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    AppHomeworkActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomework = null;
    target.tvNoData = null;
  }
}
