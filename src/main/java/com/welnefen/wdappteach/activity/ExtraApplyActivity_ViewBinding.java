/*
 * Finds the ExtraApplyActivity layout's views and stores them in the activity's annotated fields,
 * then clears them again on unbind. Each lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, so a missing id or a view of the wrong class fails at construction
 * rather than later. The one-argument constructor searches the activity's whole window. unbind can
 * run once, because it nulls the target reference and every bound field.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.CBGATitleBar;

public class ExtraApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live. unbind sets it to null to mark them as cleared.
   */
  private ExtraApplyActivity target;

  public ExtraApplyActivity_ViewBinding(ExtraApplyActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExtraApplyActivity_ViewBinding(ExtraApplyActivity target, View source) {
    this.target = target;

    target.extraListTitlebar = Utils.findRequiredViewAsType(source, R.id.extra_list_titlebar, "field 'extraListTitlebar'", CBGATitleBar.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.createTimeIv = Utils.findRequiredViewAsType(source, R.id.create_time_iv, "field 'createTimeIv'", ImageView.class);
    target.leftLabelLayout = Utils.findRequiredViewAsType(source, R.id.left_label_layout, "field 'leftLabelLayout'", ConstraintLayout.class);
    target.approvalStateTv = Utils.findRequiredViewAsType(source, R.id.approval_state_tv, "field 'approvalStateTv'", TextView.class);
    target.approvalStateIv = Utils.findRequiredViewAsType(source, R.id.approval_state_iv, "field 'approvalStateIv'", ImageView.class);
    target.rightLabelLayout = Utils.findRequiredViewAsType(source, R.id.right_label_layout, "field 'rightLabelLayout'", ConstraintLayout.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", ConstraintLayout.class);
    // Looked up without a type check, matching the field's plain View type.
    target.refreshLayout = Utils.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind() {
    ExtraApplyActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraListTitlebar = null;
    target.createTimeTv = null;
    target.createTimeIv = null;
    target.leftLabelLayout = null;
    target.approvalStateTv = null;
    target.approvalStateIv = null;
    target.rightLabelLayout = null;
    target.centerLayout = null;
    target.refreshLayout = null;
  }
}
