/*
 * Declares the view holder for the practical_list layout: a FrameLayout container, the root, the
 * binding of the included practical_header, and a bindable click handler. The static inflate and
 * bind factories pass the layout id to ViewDataBinding, which builds the concrete subclass. That
 * subclass forwards the handler into the header binding, so clicks in the header reach it.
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

public abstract class PracticalListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout root;

  /**
   * A binding object, not a view: the nested binding created for the include, through which the
   * header's own views and setEvent are reached.
   */
  @NonNull
  public final PracticalHeaderBinding topLayout;

  /**
   * Null until setEvent is called; the subclass passes it on to topLayout rather than using it
   * directly.
   */
  @Bindable
  protected BindClickListener mEvent;

  protected PracticalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout root, PracticalHeaderBinding topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.root = root;
    this.topLayout = topLayout;
  }

  /**
   * Stores the handler and schedules a rebind; it reaches the header only when the pending
   * bindings run.
   */
  public abstract void setEvent(@Nullable BindClickListener event);

  @Nullable
  public BindClickListener getEvent() {
    return mEvent;
  }

  /**
   * With attachToRoot false the parent only supplies layout params; the default component comes
   * from DataBindingUtil.
   */
  @NonNull
  public static PracticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.practical_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PracticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PracticalListBinding>inflateInternal(inflater, R.layout.practical_list, root, attachToRoot, component);
  }

  @NonNull
  public static PracticalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.practical_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PracticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PracticalListBinding>inflateInternal(inflater, R.layout.practical_list, null, false, component);
  }

  public static PracticalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PracticalListBinding bind(@NonNull View view, @Nullable Object component) {
    return (PracticalListBinding)bind(component, view, R.layout.practical_list);
  }
}
