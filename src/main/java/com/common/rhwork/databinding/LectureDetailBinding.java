/*
 * Declares the typed handle for the lecture_detail layout. It exposes the layout's views and two
 * included sub-bindings as final fields, and it holds four bindable inputs: a practical item, its
 * detail, a lecture bean and a click listener. Static factories inflate the layout or attach to an
 * existing view. The setters are abstract, so a concrete subclass decides how each input marks
 * views for rebinding, while each getter only returns the stored field.
 */
package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rhwork.BindClickListener;
import com.common.rhwork.R;
import com.common.rhwork.entity.LectureBean;
import com.common.rhwork.entity.PracticalDetail;
import com.common.rhwork.entity.PracticalItem;

public abstract class LectureDetailBinding extends ViewDataBinding {
  @NonNull
  public final LectureContentBinding lectureContent;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final PracticalContentBinding practicalContent;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPicContent;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected PracticalItem mPractical;

  @Bindable
  protected PracticalDetail mPracticalDetail;

  @Bindable
  protected LectureBean mLecture;

  @Bindable
  protected BindClickListener mEvent;

  /**
   * Receives views that the subclass has already resolved from the inflated hierarchy;
   * _localFieldCount sizes the base class's table of observed objects.
   */
  protected LectureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LectureContentBinding lectureContent, LinearLayout llContainer,
      PracticalContentBinding practicalContent, RecyclerView recycle, NestedScrollView root,
      TextView tvPic, TextView tvPicContent, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lectureContent = lectureContent;
    this.llContainer = llContainer;
    this.practicalContent = practicalContent;
    this.recycle = recycle;
    this.root = root;
    this.tvPic = tvPic;
    this.tvPicContent = tvPicContent;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Implementations store the value and schedule a rebind; the matching getter returns whatever
   * was last stored, which is null until a setter runs.
   */
  public abstract void setPractical(PracticalItem practical);

  public PracticalItem getPractical() {
    return mPractical;
  }

  public abstract void setPracticalDetail(PracticalDetail practicalDetail);

  public PracticalDetail getPracticalDetail() {
    return mPracticalDetail;
  }

  public abstract void setLecture(LectureBean lecture);

  public LectureBean getLecture() {
    return mLecture;
  }

  public abstract void setEvent(BindClickListener event);

  public BindClickListener getEvent() {
    return mEvent;
  }

  /**
   * Inflates R.layout.lecture_detail with the default DataBindingComponent; attachToRoot decides
   * whether the inflated view is added to root.
   */
  @NonNull
  public static LectureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LectureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LectureDetailBinding>inflateInternal(inflater, R.layout.lecture_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static LectureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LectureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LectureDetailBinding>inflateInternal(inflater, R.layout.lecture_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the cast expects the
   * view to come from lecture_detail.
   */
  public static LectureDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LectureDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (LectureDetailBinding)bind(component, view, R.layout.lecture_detail);
  }
}
