package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rhwork.R;

/**
 * Binding for R.layout.layout_list, whose only view is the RecyclerView recycle.
 */
public abstract class LayoutListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycle;

  protected LayoutListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycle = recycle;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies the layout
   * parameters.
   */
  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListBinding>inflateInternal(inflater, R.layout.layout_list,
      root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout parameters of the layout root are not applied.
   */
  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutListBinding>inflateInternal(inflater, R.layout.layout_list, null,
      false, component);
  }

  /**
   * view must be the root of an inflated layout_list. The default binding component is used.
   */
  public static LayoutListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This bind method is deprecated in favor of {@link #bind(View)}.
   *
   * @param view The view for which the binder is associated.
   * @param component The impending binding component.
   */
  @Deprecated
  public static LayoutListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutListBinding)bind(component, view, R.layout.layout_list);
  }
}
