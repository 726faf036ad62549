/*
 * Declares the binding type for the item_environment row, which holds one Environment variable
 * that the subclass writes in setEnvir. The inflate overloads build the row through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.common.rhdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.rhdebug.R;
import com.common.rhdebug.entity.Environment;

/**
 * Abstract holder for the item_environment row with one envir variable.
 */
public abstract class ItemEnvironmentBinding extends ViewDataBinding {
  @Bindable
  protected Environment mEnvir;

  protected ItemEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEnvir(@Nullable Environment envir);

  @Nullable
  public Environment getEnvir() {
    return mEnvir;
  }

  @NonNull
  public static ItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEnvironmentBinding>inflateInternal(inflater, R.layout.item_environment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row comes back unattached, which is how
    // RecyclerView expects item views to be handed to it.
    return ViewDataBinding.<ItemEnvironmentBinding>inflateInternal(inflater, R.layout.item_environment, null, false, component);
  }

  public static ItemEnvironmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    // This goes through the data binding mapper, which throws if the view's tag is not
    // "layout/item_environment_0".
    return (ItemEnvironmentBinding)bind(component, view, R.layout.item_environment);
  }
}
