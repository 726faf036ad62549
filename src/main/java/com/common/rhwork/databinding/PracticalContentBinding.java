/*
 * Declares the view holder for the practical_content layout. It holds nine view references taken
 * from that layout and two bindable data slots, a PracticalItem and a PracticalDetail. A subclass
 * implements the setters that push those values into the views. Callers get an instance through
 * the static inflate or bind factories, which hand the layout id to ViewDataBinding; the library
 * builds the matching subclass and returns it as this type. The getters then return whatever value
 * was last set.
 */
package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.R;
import com.common.rhwork.entity.PracticalDetail;
import com.common.rhwork.entity.PracticalItem;

public abstract class PracticalContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final EditText editOpinion;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvListenCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Last item passed to setPractical, read by the subclass when it refreshes the views; null until
   * set, and it may be reset to null.
   */
  @Bindable
  protected PracticalItem mPractical;

  @Bindable
  protected PracticalDetail mPracticalDetail;

  /**
   * Receives views the subclass has already located by slot; _localFieldCount tells the base class
   * how many observable fields it tracks, and the subclass passes zero.
   */
  protected PracticalContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraint, EditText editOpinion, ConstraintLayout root,
      TextView tvCourseCount, TextView tvListenCount, TextView tvName, TextView tvProject,
      TextView tvSchool, TextView tvTime, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
    this.editOpinion = editOpinion;
    this.root = root;
    this.tvCourseCount = tvCourseCount;
    this.tvListenCount = tvListenCount;
    this.tvName = tvName;
    this.tvProject = tvProject;
    this.tvSchool = tvSchool;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so the views change when
   * that rebind runs and not inside this call.
   */
  public abstract void setPractical(@Nullable PracticalItem practical);

  @Nullable
  public PracticalItem getPractical() {
    return mPractical;
  }

  /**
   * Same contract as setPractical; only the opinion box depends on this value.
   */
  public abstract void setPracticalDetail(@Nullable PracticalDetail practicalDetail);

  @Nullable
  public PracticalDetail getPracticalDetail() {
    return mPracticalDetail;
  }

  /**
   * Uses the library's default binding component; with attachToRoot false the parent only supplies
   * layout params.
   */
  @NonNull
  public static PracticalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.practical_content, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PracticalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PracticalContentBinding>inflateInternal(inflater, R.layout.practical_content, root, attachToRoot, component);
  }

  @NonNull
  public static PracticalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.practical_content, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PracticalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PracticalContentBinding>inflateInternal(inflater, R.layout.practical_content, null, false, component);
  }

  /**
   * Wraps a view that already holds the practical_content layout instead of inflating a new one.
   */
  public static PracticalContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PracticalContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PracticalContentBinding)bind(component, view, R.layout.practical_content);
  }
}
