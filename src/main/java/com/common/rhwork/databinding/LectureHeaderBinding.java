/*
 * Declares the typed handle for the lecture_header layout. It exposes the root and two text views,
 * holds one bindable click listener, and provides static inflate and bind factories that resolve
 * R.layout.lecture_header through ViewDataBinding. The concrete subclass implements setEvent and
 * decides which view the listener reaches.
 */
package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;

public abstract class LectureHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTimeRange;

  @Bindable
  protected BindClickListener mEvent;

  /**
   * Views arrive already resolved from the inflated tree; the concrete subclass observes nothing
   * and passes a local field count of 0.
   */
  protected LectureHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView tvStar, TextView tvTimeRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tvStar = tvStar;
    this.tvTimeRange = tvTimeRange;
  }

  /**
   * The getter below returns the last value given to setEvent, which is null until it is called.
   */
  public abstract void setEvent(BindClickListener event);

  public BindClickListener getEvent() {
    return mEvent;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static LectureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LectureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LectureHeaderBinding>inflateInternal(inflater, R.layout.lecture_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static LectureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LectureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LectureHeaderBinding>inflateInternal(inflater, R.layout.lecture_header, null, false, component);
  }

  /**
   * Attaches to an existing lecture_header view instead of inflating one; the cast expects that
   * layout.
   */
  public static LectureHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LectureHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LectureHeaderBinding)bind(component, view, R.layout.lecture_header);
  }
}
