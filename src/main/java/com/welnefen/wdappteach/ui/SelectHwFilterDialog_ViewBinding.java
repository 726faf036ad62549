/*
 * Looks up the two RecyclerViews by id in a source view, stores them into the dialog's fields, and
 * clears them again on unbind. If a view is missing or of the wrong type, findRequiredViewAsType
 * fails and names the field in its message.
 */
package com.welnefen.wdappteach.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SelectHwFilterDialog_ViewBinding implements Unbinder {
  private SelectHwFilterDialog target;

  public SelectHwFilterDialog_ViewBinding(SelectHwFilterDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SelectHwFilterDialog_ViewBinding(SelectHwFilterDialog target, View source) {
    this.target = target;

    target.rcvLeft = Utils.findRequiredViewAsType(source, R.id.rcv_left, "field 'rcvLeft'", RecyclerView.class);
    target.rcvRight = Utils.findRequiredViewAsType(source, R.id.rcv_right, "field 'rcvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectHwFilterDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLeft = null;
    target.rcvRight = null;
  }
}
