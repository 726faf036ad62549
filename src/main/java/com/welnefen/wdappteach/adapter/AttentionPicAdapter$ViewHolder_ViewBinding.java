/*
 * Binds the holder's single ImageView field to the iv_pic view in the row, and nulls it on unbind,
 * which can run only once.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AttentionPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionPicAdapter.ViewHolder target;

  public AttentionPicAdapter$ViewHolder_ViewBinding(AttentionPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no ImageView with this id.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttentionPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
