/*
 * Binds the eight view fields of the attention row holder to the views with matching ids inside
 * the row view, and clears them again. The constructor fills every field through
 * findRequiredViewAsType, which throws if an id is absent from the row view or the view there has
 * another type. unbind() clears the stored holder reference before nulling the fields, so it works
 * only once per binding object.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class AttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionAdapter.ViewHolder target;

  public AttentionAdapter$ViewHolder_ViewBinding(AttentionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside the row view passed as source, so the ids must exist in
    // that row's layout and not just somewhere on screen.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.attentContent = Utils.findRequiredViewAsType(source, R.id.attent_content, "field 'attentContent'", TextView.class);
    target.attentionState = Utils.findRequiredViewAsType(source, R.id.attention_state, "field 'attentionState'", TextView.class);
    target.attentionTime = Utils.findRequiredViewAsType(source, R.id.attention_time, "field 'attentionTime'", TextView.class);
    target.attentTitle = Utils.findRequiredViewAsType(source, R.id.attent_title, "field 'attentTitle'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", RatingBar.class);
    target.startll = Utils.findRequiredViewAsType(source, R.id.start_ll, "field 'startll'", LinearLayout.class);
    target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'ivMsgDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttentionAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.attentContent = null;
    target.attentionState = null;
    target.attentionTime = null;
    target.attentTitle = null;
    target.start = null;
    target.startll = null;
    target.ivMsgDot = null;
  }
}
