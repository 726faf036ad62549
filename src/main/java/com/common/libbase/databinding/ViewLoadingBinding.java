/*
 * Typed handle to the view_loading layout's two views, ivLoading and tvContent. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.view_loading, and the module's mapper then turns the root tag "layout/view_loading_0"
 * into a ViewLoadingBindingImpl. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.common.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.libbase.R;
import com.common.libbase.widget.IosLoadingView;

/**
 * Abstract holder for the view_loading layout. Instances come from the inflate and bind factories,
 * which pick the concrete class.
 */
public abstract class ViewLoadingBinding extends ViewDataBinding {
    @NonNull
    public final IosLoadingView ivLoading;
    @NonNull
    public final TextView tvContent;

    /**
     * Both view fields are final and set once here, so they point at the same views for the
     * binding's whole life.
     */
    protected ViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IosLoadingView ivLoading
            , TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true, in which case the inflated
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewLoadingBinding>inflateInternal(inflater, R.layout.view_loading, root, attachToRoot, component);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the root's layout_ attributes get no parent params until it
        // is added somewhere.
        return ViewDataBinding.<ViewLoadingBinding>inflateInternal(inflater, R.layout.view_loading, null, false, component);
    }

    public static ViewLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper throws RuntimeException for a view without a tag and IllegalArgumentException
        // for a tag other than "layout/view_loading_0".
        return (ViewLoadingBinding) bind(component, view, R.layout.view_loading);
    }
}
