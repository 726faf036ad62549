/*
 * Finds the main screen's ViewPager, the navigation RadioGroup with its three RadioButtons and the
 * question dot Button, and stores each view in a field of the activity. unbind sets all six fields
 * back to null. Utils.findRequiredViewAsType throws if any id is missing or has another type.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.CanBanScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form looks the views up in the decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", CanBanScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_nav_bar, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbStudy = Utils.findRequiredViewAsType(source, R.id.rb_study, "field 'mRbStudy'", RadioButton.class);
    target.mRbQuestion = Utils.findRequiredViewAsType(source, R.id.rb_question, "field 'mRbQuestion'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    target.btnQuestionDot = Utils.findRequiredViewAsType(source, R.id.btn_question_dot, "field 'btnQuestionDot'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws. After unbind, the activity's six view fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRbStudy = null;
    target.mRbQuestion = null;
    target.mRbMine = null;
    target.btnQuestionDot = null;
  }
}
