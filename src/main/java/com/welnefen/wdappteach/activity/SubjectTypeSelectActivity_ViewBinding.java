/*
 * Connects SubjectTypeSelectActivity's left and right lists to views found by id under a root
 * view, or under the window's decor view when no root is given. unbind nulls both fields and
 * throws if the bindings are already cleared.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SubjectTypeSelectActivity_ViewBinding implements Unbinder {
  private SubjectTypeSelectActivity target;

  public SubjectTypeSelectActivity_ViewBinding(SubjectTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectTypeSelectActivity_ViewBinding(SubjectTypeSelectActivity target, View source) {
    this.target = target;

    target.rcvLeft = Utils.findRequiredViewAsType(source, R.id.rcv_left, "field 'rcvLeft'", RecyclerView.class);
    target.rcvRight = Utils.findRequiredViewAsType(source, R.id.rcv_right, "field 'rcvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLeft = null;
    target.rcvRight = null;
  }
}
