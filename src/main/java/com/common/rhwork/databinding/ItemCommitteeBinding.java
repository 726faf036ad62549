/*
 * Declares the binding for item_committee, exposing ivCheck, root, tvName and tvPhone and a
 * bindable ProOrStu item set through the subclass's setProOrStu. The static inflate and bind
 * overloads fill in the default component and hand off to ViewDataBinding for
 * R.layout.item_committee.
 */
package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.entity.ProOrStu;

public abstract class ItemCommitteeBinding extends ViewDataBinding {
  public final ImageView ivCheck;

  public final ConstraintLayout root;

  public final TextView tvName;

  public final TextView tvPhone;

  /**
   * The item currently bound to this row, returned by getProOrStu; it may be null.
   */
  @Bindable
  protected ProOrStu mProOrStu;

  /**
   * Stores the view references the subclass has already located; _localFieldCount is passed on
   * unchanged.
   */
  protected ItemCommitteeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ConstraintLayout root, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.root = root;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * The concrete binding stores the item and schedules the views to refresh.
   */
  public abstract void setProOrStu(@Nullable ProOrStu proOrStu);

  @Nullable
  public ProOrStu getProOrStu() {
    return mProOrStu;
  }

  @NonNull
  public static ItemCommitteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommitteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_committee under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemCommitteeBinding>inflateInternal(inflater, com.common.rhwork.R.layout.item_committee, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommitteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommitteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemCommitteeBinding>inflateInternal(inflater, com.common.rhwork.R.layout.item_committee, null, false, component);
  }

  @NonNull
  public static ItemCommitteeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommitteeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning an ItemCommitteeBinding for this layout; a view
    // whose tag isn't "layout/item_committee_0" makes the mapper throw.
    return (ItemCommitteeBinding)bind(component, view, com.common.rhwork.R.layout.item_committee);
  }
}
