/*
 * Base binding for the view_no_data layout, exposing its message TextView and retry ImageView as
 * public final fields. Every static inflate and bind overload ends in inflateInternal or the base
 * bind with R.layout.view_no_data. The shorter overloads supply DataBindingUtil's default
 * component, while the deprecated ones take the component explicitly.
 */
package com.common.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.libbase.R;

public abstract class ViewNoDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final ImageView stateRetry;

    /**
     * Stores the child views resolved by the concrete subclass; _localFieldCount tells the base
     * class how many observable fields it will track.
     */
    @SuppressWarnings("unchecked")
    protected ViewNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView emptyMessage
            , ImageView stateRetry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyMessage = emptyMessage;
        this.stateRetry = stateRetry;
    }

    @NonNull
    public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added as a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewNoDataBinding>inflateInternal(inflater, R.layout.view_no_data, root, attachToRoot, component);
    }

    @NonNull
    public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned view is inflated without a parent.
        return ViewDataBinding.<ViewNoDataBinding>inflateInternal(inflater, R.layout.view_no_data, null, false, component);
    }

    public static ViewNoDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewNoDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding is created for view; the cast holds when that view
        // came from view_no_data.
        return (ViewNoDataBinding) bind(component, view, R.layout.view_no_data);
    }
}
