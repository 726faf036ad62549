/*
 * Binds the holder's single CheckBox field to the tv_label view in the row, and nulls it on
 * unbind. A second unbind throws because the holder reference is cleared first.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AttentionLabelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionLabelsAdapter.ViewHolder target;

  public AttentionLabelsAdapter$ViewHolder_ViewBinding(AttentionLabelsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Requires a CheckBox with this id. A missing view or a different type throws here.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AttentionLabelsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
