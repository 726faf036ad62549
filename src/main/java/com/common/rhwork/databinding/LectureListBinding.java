/*
 * Declares the typed handle for the lecture_list layout. It exposes a FrameLayout container, the
 * root ConstraintLayout and the included header binding, and it holds one bindable click listener.
 * Static inflate and bind factories are tied to R.layout.lecture_list. The subclass passes the
 * listener down to the header.
 */
package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;

public abstract class LectureListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LectureHeaderBinding topLayout;

  @Bindable
  protected BindClickListener mEvent;

  /**
   * topLayout is the included header's own binding, so the header's views are reached through it
   * and are not fields here.
   */
  protected LectureListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout root, LectureHeaderBinding topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.root = root;
    this.topLayout = topLayout;
  }

  /**
   * The getter below returns the last listener given to setEvent, or null.
   */
  public abstract void setEvent(BindClickListener event);

  public BindClickListener getEvent() {
    return mEvent;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the result is added to
   * root.
   */
  @NonNull
  public static LectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LectureListBinding>inflateInternal(inflater, R.layout.lecture_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static LectureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LectureListBinding>inflateInternal(inflater, R.layout.lecture_list, null, false, component);
  }

  /**
   * Binds an existing lecture_list view; the cast expects that layout.
   */
  public static LectureListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LectureListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LectureListBinding)bind(component, view, R.layout.lecture_list);
  }
}
