/*
 * Declares the view references of the item_practical row and its two bindable values: a
 * PracticalItem under the name test and an OnPracticalItemClickListener as event. Static factories
 * build the binding. The inflate overloads pass R.layout.item_practical to inflateInternal, either
 * into a given parent or detached. The bind overloads cast the binding made for an existing view.
 * Overloads without a component fall back to DataBindingUtil's default one, and subclasses
 * implement the two setters.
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
import com.common.rhwork.adapter.OnPracticalItemClickListener;
import com.common.rhwork.entity.PracticalItem;

public abstract class ItemPracticalBinding extends ViewDataBinding {

    /**
     * Every view reference is assigned once in the constructor from arguments that a subclass
     * supplies, and it never changes afterwards.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView tvButton;
    @NonNull
    public final android.widget.TextView tvCourseCount;
    @NonNull
    public final android.widget.TextView tvListenCount;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvProject;
    @NonNull
    public final android.widget.TextView tvSchool;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.view.View viewLine;
    /**
     * Both values are returned by the getters and written through the abstract setters.
     */
    @Bindable
    protected OnPracticalItemClickListener mEvent;
    @Bindable
    protected PracticalItem mTest;

    /**
     * _localFieldCount tells the base class how many observed local fields the subclass registers.
     */
    protected ItemPracticalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView tvButton
        , android.widget.TextView tvCourseCount
        , android.widget.TextView tvListenCount
        , android.widget.TextView tvName
        , android.widget.TextView tvProject
        , android.widget.TextView tvSchool
        , android.widget.TextView tvTime
        , android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.root = root;
        this.tvButton = tvButton;
        this.tvCourseCount = tvCourseCount;
        this.tvListenCount = tvListenCount;
        this.tvName = tvName;
        this.tvProject = tvProject;
        this.tvSchool = tvSchool;
        this.tvTime = tvTime;
        this.viewLine = viewLine;
    }

    public abstract void setEvent(@Nullable OnPracticalItemClickListener event);

    @Nullable
    public OnPracticalItemClickListener getEvent() {
        return mEvent;
    }

    public abstract void setTest(@Nullable PracticalItem test);

    @Nullable
    public PracticalItem getTest() {
        return mTest;
    }

    @NonNull
    public static ItemPracticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPracticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPracticalBinding>inflateInternal(inflater, R.layout.item_practical, root, attachToRoot, component);
    }
    /**
     * Inflates the row detached by passing a null parent and attachToRoot false.
     */
    @NonNull
    public static ItemPracticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPracticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPracticalBinding>inflateInternal(inflater, R.layout.item_practical, null, false, component);
    }
    /**
     * The view must come from item_practical, because the returned binding is cast to this class.
     */
    public static ItemPracticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPracticalBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPracticalBinding)bind(component, view, R.layout.item_practical);
    }
}
