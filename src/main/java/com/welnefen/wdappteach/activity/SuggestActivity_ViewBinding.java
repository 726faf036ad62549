/*
 * Binds SuggestActivity's annotated views and its onClick method to views in the layout. Field
 * lookups fail with an exception if a view is missing or has the wrong type. Both clickable views
 * call target.onClick through DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * clears the fields and listeners and may run only once.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View view7f0902b9;

  private View view7f0900fd;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Looks up all views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_image_list, "field 'rcvImgList'", RecyclerView.class);
    target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_type_content, "field 'tvTypeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_container, "method 'onClick'");
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSuggest = null;
    target.rcvImgList = null;
    target.tvTypeContent = null;

    // Removing the listeners keeps the views from calling back into the released activity.
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
  }
}
