/*
 * Binds ChangeApplyActivity's annotated view fields by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any root it is given.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.TitleLayout;

public class ChangeApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ChangeApplyActivity target;

  public ChangeApplyActivity_ViewBinding(ChangeApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeApplyActivity_ViewBinding(ChangeApplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch fails here.
    target.rcvHomework = Utils.findRequiredViewAsType(source, R.id.rcv_change_apply, "field 'rcvHomework'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoData'", TextView.class);
    target.tlStuAppraise = Utils.findRequiredViewAsType(source, R.id.tl_student_appraise, "field 'tlStuAppraise'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    ChangeApplyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rcvHomework = null;
    target.tvNoData = null;
    target.tlStuAppraise = null;
  }
}
