/*
 * Binds a homework question row holder's name TextView and its enter and skip Buttons from the row
 * view, and clears them on unbind.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class HomeQuestionAdapter$QuestionHolder_ViewBinding implements Unbinder {
  private HomeQuestionAdapter.QuestionHolder target;

  @UiThread
  public HomeQuestionAdapter$QuestionHolder_ViewBinding(HomeQuestionAdapter.QuestionHolder target,
      View source) {
    this.target = target;

    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    // Both buttons are looked up as Button, so the layout must declare them as Button or a
    // subclass, or binding fails.
    target.btnEnterQuestion = Utils.findRequiredViewAsType(source, R.id.btn_enter_question, "field 'btnEnterQuestion'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
  }

  @Override
  public void unbind() {
    HomeQuestionAdapter.QuestionHolder target = this.target;
    // A null target means unbind already ran, and a second call is refused by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionName = null;
    target.btnEnterQuestion = null;
    target.btnSkip = null;
  }
}
