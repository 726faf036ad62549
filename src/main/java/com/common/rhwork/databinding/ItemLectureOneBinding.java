/*
 * Declares the view references of the item_lecture_one row and its two bindable values, a lecture
 * and a click handler, together with static factories. Each inflate overload ends in
 * inflateInternal with the row's layout id. Each bind overload casts the binding made for an
 * existing view. Overloads without a component use DataBindingUtil's default one. Subclasses
 * supply the setters, which store the values and schedule a rebind.
 */
package com.common.rhwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.R;
import com.common.rhwork.adapter.OnUploadClickListener;
import com.common.rhwork.entity.LectureBean;

public abstract class ItemLectureOneBinding extends ViewDataBinding {

    /**
     * Each view reference is handed in by the subclass constructor and is final, so it stays fixed
     * for the life of the binding.
     */
    @NonNull
    public final android.widget.TextView performance;
    @NonNull
    public final android.widget.TextView performanceTag;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvButton;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.view.View viewLine;
    /**
     * Written by the subclass setters, which also mark the value dirty and request a rebind; the
     * getters return the value last set.
     */
    @Bindable
    protected LectureBean mLecture;
    @Bindable
    protected OnUploadClickListener mEvent;

    protected ItemLectureOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView performance
        , android.widget.TextView performanceTag
        , androidx.constraintlayout.widget.ConstraintLayout root
        , androidx.appcompat.widget.AppCompatTextView tvButton
        , android.widget.TextView tvCount
        , android.widget.TextView tvName
        , android.widget.TextView tvTime
        , android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.performance = performance;
        this.performanceTag = performanceTag;
        this.root = root;
        this.tvButton = tvButton;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.viewLine = viewLine;
    }

    public abstract void setLecture(@Nullable LectureBean lecture);

    @Nullable
    public LectureBean getLecture() {
        return mLecture;
    }

    public abstract void setEvent(@Nullable OnUploadClickListener event);

    @Nullable
    public OnUploadClickListener getEvent() {
        return mEvent;
    }

    @NonNull
    public static ItemLectureOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLectureOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemLectureOneBinding>inflateInternal(inflater, R.layout.item_lecture_one, root, attachToRoot, component);
    }
    /**
     * Inflates the row detached by passing a null parent and attachToRoot false.
     */
    @NonNull
    public static ItemLectureOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLectureOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemLectureOneBinding>inflateInternal(inflater, R.layout.item_lecture_one, null, false, component);
    }
    /**
     * The view must have been inflated from item_lecture_one, because the result is cast to this
     * type.
     */
    public static ItemLectureOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLectureOneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLectureOneBinding)bind(component, view, R.layout.item_lecture_one);
    }
}
