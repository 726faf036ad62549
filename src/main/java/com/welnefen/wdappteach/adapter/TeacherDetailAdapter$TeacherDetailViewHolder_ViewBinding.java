/*
 * Connects the title, time and content text views of a teacher detail row to the holder's fields,
 * and clears them on unbind. The lookups are required, so a layout that lacks one of the three ids
 * fails as soon as the binding is built. unbind can run only once, because a second call finds the
 * target already null and throws.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class TeacherDetailAdapter$TeacherDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TeacherDetailAdapter.TeacherDetailViewHolder target;

  @UiThread
  public TeacherDetailAdapter$TeacherDetailViewHolder_ViewBinding(
      TeacherDetailAdapter.TeacherDetailViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.teacher_lv_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.teacher_lv_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.teacher_lv_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailAdapter.TeacherDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
  }
}
