/*
 * Finds PracticeOnClassHolder's five text views by id in the row and assigns them to its fields,
 * failing if one is missing or not a TextView. unbind sets those fields to null and releases the
 * holder.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class PracticeOnClassDetailListAdapter$PracticeOnClassHolder_ViewBinding implements Unbinder {
  private PracticeOnClassDetailListAdapter.PracticeOnClassHolder target;

  public PracticeOnClassDetailListAdapter$PracticeOnClassHolder_ViewBinding(
      PracticeOnClassDetailListAdapter.PracticeOnClassHolder target, View source) {
    this.target = target;

    target.tvPracticeDetailListTitle = Utils.findRequiredViewAsType(source, R.id.tv_practice_detail_list_title, "field 'tvPracticeDetailListTitle'", TextView.class);
    target.tvMistakeRate = Utils.findRequiredViewAsType(source, R.id.tv_mistake_rate, "field 'tvMistakeRate'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeOnClassDetailListAdapter.PracticeOnClassHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPracticeDetailListTitle = null;
    target.tvMistakeRate = null;
    target.tvAnswerNum = null;
    target.tvRightNum = null;
    target.tvWrongNum = null;
  }
}
