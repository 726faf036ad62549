/*
 * Looks up the seven TextViews of HwStatusFragment in the inflated view and assigns them to its
 * package-visible fields. unbind nulls them again, so the fragment holds no views after teardown.
 * Each lookup throws if its id is absent or not a TextView, so the layout must contain all seven.
 */
package com.welnefen.wdappteach.fragment1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class HwStatusFragment_ViewBinding implements Unbinder {
  private HwStatusFragment target;

  public HwStatusFragment_ViewBinding(HwStatusFragment target, View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.classNum = Utils.findRequiredViewAsType(source, R.id.class_num, "field 'classNum'", TextView.class);
    target.tvDoHomeworkNum = Utils.findRequiredViewAsType(source, R.id.tv_do_homework_num, "field 'tvDoHomeworkNum'", TextView.class);
    target.tvHwFinishRate = Utils.findRequiredViewAsType(source, R.id.tv_hw_finish_rate, "field 'tvHwFinishRate'", TextView.class);
    target.tvNormalRate = Utils.findRequiredViewAsType(source, R.id.tv_normal_rate, "field 'tvNormalRate'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HwStatusFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments must cover the same fields as the constructor.
    target.tvClassName = null;
    target.tvCourseName = null;
    target.classNum = null;
    target.tvDoHomeworkNum = null;
    target.tvHwFinishRate = null;
    target.tvNormalRate = null;
    target.tvClassTime = null;
  }
}
