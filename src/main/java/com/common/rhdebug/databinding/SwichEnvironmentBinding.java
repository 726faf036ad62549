/*
 * Declares the binding type for swich_environment and exposes its RecyclerView as the public field
 * recycle. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * bind wraps an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.common.rhdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rhdebug.R;

/**
 * Abstract holder for the swich_environment layout, whose root is the RecyclerView.
 */
public abstract class SwichEnvironmentBinding extends ViewDataBinding {
  /**
   * The subclass passes bindings[0], the root view itself, so recycle and getRoot() are the same
   * view.
   */
  @NonNull
  public final RecyclerView recycle;

  protected SwichEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycle) {
    super(_bindingComponent, _root, _localFieldCount);
    // recycle is final and set once here, so callers can attach an adapter and a layout manager to
    // it at any time after construction.
    this.recycle = recycle;
  }

  @NonNull
  public static SwichEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwichEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwichEnvironmentBinding>inflateInternal(inflater, R.layout.swich_environment, root, attachToRoot, component);
  }

  @NonNull
  public static SwichEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwichEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and left unattached; the caller adds it to a container
    // itself.
    return ViewDataBinding.<SwichEnvironmentBinding>inflateInternal(inflater, R.layout.swich_environment, null, false, component);
  }

  public static SwichEnvironmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwichEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolution goes through the data binding mapper, which throws if the view's tag is not
    // "layout/swich_environment_0".
    return (SwichEnvironmentBinding)bind(component, view, R.layout.swich_environment);
  }
}
