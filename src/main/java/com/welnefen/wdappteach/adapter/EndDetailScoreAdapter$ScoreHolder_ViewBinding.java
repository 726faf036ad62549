/*
 * Fills a score row holder's five TextView fields from its item view when constructed, and clears
 * them again on unbind.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class EndDetailScoreAdapter$ScoreHolder_ViewBinding implements Unbinder {
  private EndDetailScoreAdapter.ScoreHolder target;

  @UiThread
  public EndDetailScoreAdapter$ScoreHolder_ViewBinding(EndDetailScoreAdapter.ScoreHolder target,
      View source) {
    this.target = target;

    // Each lookup by id is required, so a missing or wrongly typed view makes
    // Utils.findRequiredViewAsType fail, and the quoted field name appears in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvToCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvToCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    EndDetailScoreAdapter.ScoreHolder target = this.target;
    // target doubles as the bound flag. It is nulled before the fields, so a second unbind call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvScore = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvToCheck = null;
  }
}
