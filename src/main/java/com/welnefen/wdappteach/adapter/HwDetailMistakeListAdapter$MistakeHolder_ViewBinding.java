/*
 * Attaches a mistake-statistics row holder to its three TextViews (content, error rate, and
 * wrong-over-answered count) and detaches them on unbind.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class HwDetailMistakeListAdapter$MistakeHolder_ViewBinding implements Unbinder {
  private HwDetailMistakeListAdapter.MistakeHolder target;

  @UiThread
  public HwDetailMistakeListAdapter$MistakeHolder_ViewBinding(
      HwDetailMistakeListAdapter.MistakeHolder target, View source) {
    this.target = target;

    // Lookups stop at the first missing or mistyped view, which fails with a message naming that
    // field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMistakeRate = Utils.findRequiredViewAsType(source, R.id.tv_mistake_rate, "field 'tvMistakeRate'", TextView.class);
    target.tvWrongAndAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_and_answer_num, "field 'tvWrongAndAnswerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HwDetailMistakeListAdapter.MistakeHolder target = this.target;
    // unbind works once: target is nulled just after this check, so a repeat call reaches this
    // line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvMistakeRate = null;
    target.tvWrongAndAnswerNum = null;
  }
}
