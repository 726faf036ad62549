/*
 * Binds the four view fields of EndClassAdapter.CourseSearchHolder to views in the item layout and
 * sets them back to null on unbind.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

/**
 *
 * EndClassAdapter.CourseSearchHolder 视图绑定工具类（Unbinder）
 *
 * 使用 ButterKnife 后自动生成的视图绑定工具类
 *
 */
public class EndClassAdapter$CourseSearchHolder_ViewBinding implements Unbinder {
  private EndClassAdapter.CourseSearchHolder target;

  public EndClassAdapter$CourseSearchHolder_ViewBinding(EndClassAdapter.CourseSearchHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvNoExam = Utils.findRequiredViewAsType(source, R.id.tv_no_exam, "field 'tvNoExam'", TextView.class);
    target.rcvChild = Utils.findRequiredViewAsType(source, R.id.rcv_child, "field 'rcvChild'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EndClassAdapter.CourseSearchHolder target = this.target;
    // A second unbind throws, since the target was already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEndTime = null;
    target.tvNoExam = null;
    target.rcvChild = null;
  }
}
