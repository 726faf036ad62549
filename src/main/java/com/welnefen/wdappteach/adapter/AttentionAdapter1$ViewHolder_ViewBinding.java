/*
 * Binds the eleven view fields of the item_readed row holder to views found by id in the row view,
 * and clears them again on unbind. Each field is filled with findRequiredViewAsType, which throws
 * if an id is absent from the row view or the view has an unexpected type. unbind() nulls the
 * stored holder first, so it can run only once, and then releases every view reference the holder
 * held.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AttentionAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private AttentionAdapter1.ViewHolder target;

  public AttentionAdapter1$ViewHolder_ViewBinding(AttentionAdapter1.ViewHolder target, View source) {
    this.target = target;

    // ivFlag and ivHead are separate ids. The adapter uses ivFlag for the plan marker and ivHead
    // for the avatar, so mixing up the ids here would swap them.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvLabelContent = Utils.findRequiredViewAsType(source, R.id.tv_label_content, "field 'tvLabelContent'", TextView.class);
    target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'tvPhoneContent'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'ivMsgDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttentionAdapter1.ViewHolder target = this.target;
    // A null target means this binding was already cleared, so a repeated unbind throws instead of
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views once the binding
    // is released.
    target.ivFlag = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvState = null;
    target.tvLabelContent = null;
    target.tvPhoneContent = null;
    target.rbScore = null;
    target.tvTime = null;
    target.tvEvaluate = null;
    target.ivMsgDot = null;
  }
}
