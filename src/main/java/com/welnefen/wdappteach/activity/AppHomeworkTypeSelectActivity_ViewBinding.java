/*
 * Binds the two recycler views of the homework type screen to the activity's fields and clears
 * them on unbind. Both lookups are required, so a layout that lacks either id fails at bind time.
 * unbind throws if it is called a second time.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AppHomeworkTypeSelectActivity_ViewBinding implements Unbinder {
  private AppHomeworkTypeSelectActivity target;

  public AppHomeworkTypeSelectActivity_ViewBinding(AppHomeworkTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppHomeworkTypeSelectActivity_ViewBinding(AppHomeworkTypeSelectActivity target,
      View source) {
    this.target = target;

    // Each lookup also checks that the found view is a RecyclerView before assigning it.
    target.rcvLeft = Utils.findRequiredViewAsType(source, R.id.rcv_left, "field 'rcvLeft'", RecyclerView.class);
    target.rcvRight = Utils.findRequiredViewAsType(source, R.id.rcv_right, "field 'rcvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppHomeworkTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLeft = null;
    target.rcvRight = null;
  }
}
