/*
 * Declares the binding for committee_layout, with references to its RecyclerView, root and three
 * text views, and a bindable click listener. A subclass implements setEvent. The static inflate
 * and bind overloads fill in the default binding component and hand off to ViewDataBinding, which
 * returns the binding for this layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.common.rhwork.BindClickListener;

public abstract class CommitteeLayoutBinding extends ViewDataBinding {
  public final RecyclerView committeeRecycle;

  public final ConstraintLayout root;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  /**
   * Read through getEvent and written by the subclass's setEvent.
   */
  @Bindable
  protected BindClickListener mEvent;

  /**
   * The subclass passes in the views it has already located; _localFieldCount is the number of
   * observed fields handed to ViewDataBinding.
   */
  protected CommitteeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView committeeRecycle, ConstraintLayout root, TextView tvCancel, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.committeeRecycle = committeeRecycle;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  public abstract void setEvent(@Nullable BindClickListener event);

  @Nullable
  public BindClickListener getEvent() {
    return mEvent;
  }

  @NonNull
  public static CommitteeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommitteeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.committee_layout under root, attaching it when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<CommitteeLayoutBinding>inflateInternal(inflater, com.common.rhwork.R.layout.committee_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommitteeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommitteeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<CommitteeLayoutBinding>inflateInternal(inflater, com.common.rhwork.R.layout.committee_layout, null, false, component);
  }

  @NonNull
  public static CommitteeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommitteeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a CommitteeLayoutBinding for this layout; a view
    // whose tag doesn't match makes the mapper throw.
    return (CommitteeLayoutBinding)bind(component, view, com.common.rhwork.R.layout.committee_layout);
  }
}
