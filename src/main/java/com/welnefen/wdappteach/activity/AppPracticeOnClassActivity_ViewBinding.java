/*
 * Binds the practice list screen's recycler view and empty-data label from the layout to the
 * activity's fields, failing if either id is absent or has the wrong type. unbind clears both
 * fields and may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;

public class AppPracticeOnClassActivity_ViewBinding implements Unbinder {
  private AppPracticeOnClassActivity target;

  public AppPracticeOnClassActivity_ViewBinding(AppPracticeOnClassActivity target) {
    // With no source given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AppPracticeOnClassActivity_ViewBinding(AppPracticeOnClassActivity target, View source) {
    this.target = target;

    target.rcvPracticeOnClass = Utils.findRequiredViewAsType(source, R.id.rcv_practice_on_class, "field 'rcvPracticeOnClass'", XRecyclerView.class);
    target.tvNoDataView = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoDataView'", TextView.class);
  }

  @Override
  public void unbind() {
    AppPracticeOnClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPracticeOnClass = null;
    target.tvNoDataView = null;
  }
}
