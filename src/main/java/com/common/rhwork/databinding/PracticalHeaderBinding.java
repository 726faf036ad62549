/*
 * Declares the view holder for the practical_header layout, with eight view references and one
 * bindable BindClickListener whose setter a subclass implements. The static inflate and bind
 * factories pass the layout id to ViewDataBinding, which builds the matching subclass and returns
 * it as this type. The practical_list binding also holds one of these for its included header and
 * pushes its own handler into it.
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

import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;

public abstract class PracticalHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRectangle;

  @NonNull
  public final ImageView ivRectangle1;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvProjectTag;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTag;

  /**
   * Handler set through setEvent; while it is null, the header's clickable texts get no listener.
   */
  @Bindable
  protected BindClickListener mEvent;

  /**
   * Receives views in a fixed parameter order, and the subclass maps its binding slots onto that
   * order, so the two must change together.
   */
  protected PracticalHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRectangle, ImageView ivRectangle1, ConstraintLayout root, TextView tvProject,
      TextView tvProjectTag, TextView tvStar, TextView tvTime, TextView tvTimeTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRectangle = ivRectangle;
    this.ivRectangle1 = ivRectangle1;
    this.root = root;
    this.tvProject = tvProject;
    this.tvProjectTag = tvProjectTag;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
    this.tvTimeTag = tvTimeTag;
  }

  /**
   * The subclass stores the handler and schedules a rebind, so the click listeners are replaced on
   * the next pass and not during this call.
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
  public static PracticalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.practical_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PracticalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PracticalHeaderBinding>inflateInternal(inflater, R.layout.practical_header, root, attachToRoot, component);
  }

  @NonNull
  public static PracticalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.practical_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PracticalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PracticalHeaderBinding>inflateInternal(inflater, R.layout.practical_header, null, false, component);
  }

  /**
   * Wraps a view that already holds the practical_header layout instead of inflating one.
   */
  public static PracticalHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PracticalHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (PracticalHeaderBinding)bind(component, view, R.layout.practical_header);
  }
}
