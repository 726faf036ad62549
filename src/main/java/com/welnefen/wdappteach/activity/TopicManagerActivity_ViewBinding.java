/*
 * Binds the four annotated views of TopicManagerActivity by id from a root view and sets them back
 * to null on unbind; findRequiredViewAsType fails when an id is missing or has the wrong view
 * type.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class TopicManagerActivity_ViewBinding implements Unbinder {
  private TopicManagerActivity target;

  /**
   * Uses the window's decor view as the root, so it has to run after the content view is set.
   */
  public TopicManagerActivity_ViewBinding(TopicManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicManagerActivity_ViewBinding(TopicManagerActivity target, View source) {
    this.target = target;

    target.exsitPluginsGv = Utils.findRequiredViewAsType(source, R.id.common_gridview, "field 'exsitPluginsGv'", GridView.class);
    target.allPuglinsGv = Utils.findRequiredViewAsType(source, R.id.all_gridview, "field 'allPuglinsGv'", GridView.class);
    target.controlBt = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'controlBt'", TextView.class);
    target.nullTv = Utils.findRequiredViewAsType(source, R.id.null_item_tv, "field 'nullTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicManagerActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exsitPluginsGv = null;
    target.allPuglinsGv = null;
    target.controlBt = null;
    target.nullTv = null;
  }
}
