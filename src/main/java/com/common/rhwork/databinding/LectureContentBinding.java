package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;
import com.common.rhwork.entity.LectureBean;

/**
 * Binding for R.layout.lecture_content. It holds the label views, their content views and
 * firstGroup, and exposes the lecture and event variables.
 */
public abstract class LectureContentBinding extends ViewDataBinding {
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCommittee;

  @NonNull
  public final TextView tvCommitteeContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountContent;

  @NonNull
  public final TextView tvPerformance;

  @NonNull
  public final TextView tvPerformanceContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeContent;

  /**
   * Changed only through setLecture. A null value is allowed.
   */
  @Bindable
  protected LectureBean mLecture;

  /**
   * The target for clicks on the committee content view.
   */
  @Bindable
  protected BindClickListener mEvent;

  /**
   * The parameter order must match the order in which the implementation reads its bindings array.
   */
  protected LectureContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group firstGroup, ConstraintLayout root, TextView tvClass, TextView tvClassName,
      TextView tvCommittee, TextView tvCommitteeContent, TextView tvCount, TextView tvCountContent,
      TextView tvPerformance, TextView tvPerformanceContent, TextView tvTime,
      TextView tvTimeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstGroup = firstGroup;
    this.root = root;
    this.tvClass = tvClass;
    this.tvClassName = tvClassName;
    this.tvCommittee = tvCommittee;
    this.tvCommitteeContent = tvCommitteeContent;
    this.tvCount = tvCount;
    this.tvCountContent = tvCountContent;
    this.tvPerformance = tvPerformance;
    this.tvPerformanceContent = tvPerformanceContent;
    this.tvTime = tvTime;
    this.tvTimeContent = tvTimeContent;
  }

  /**
   * The implementation stores the value, observes it and schedules a rebind.
   */
  public abstract void setLecture(@Nullable LectureBean lecture);

  @Nullable
  public LectureBean getLecture() {
    // Returns the last value passed to setLecture, which may be null.
    return mLecture;
  }

  public abstract void setEvent(@Nullable BindClickListener event);

  @Nullable
  public BindClickListener getEvent() {
    return mEvent;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static LectureContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This inflate method is deprecated in favor of
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root The root view. See {@link ViewDataBinding#getRoot}.
   * @param attachToRoot {@code true} to attach the inflated view to the root, or {@code false} to
   *     use the inflated view as the root.
   * @param component The impending binding component.
   */
  @Deprecated
  @NonNull
  public static LectureContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LectureContentBinding>inflateInternal(inflater, R.layout.lecture_content,
      root, attachToRoot, component);
  }

  /**
   * Uses the default binding component and attaches to no parent.
   */
  @NonNull
  public static LectureContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This inflate method is deprecated in favor of {@link #inflate(LayoutInflater)}.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param component The impending binding component.
   */
  @Deprecated
  @NonNull
  public static LectureContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LectureContentBinding>inflateInternal(inflater, R.layout.lecture_content, null, false, component);
  }

  /**
   * view must be the root of an inflated lecture_content.
   */
  public static LectureContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This bind method is deprecated in favor of {@link #bind(View)}.
   *
   * @param view The view for which the binder is associated.
   * @param component The impending binding component.
   */
  @Deprecated
  public static LectureContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LectureContentBinding)bind(component, view, R.layout.lecture_content);
  }
}
