/*
 * Base binding for the view_no_network layout. It exposes the layout's image and text views and
 * holds a BaseViewModel layout variable named viewModel. All static inflate and bind overloads
 * resolve to R.layout.view_no_network, and the non-deprecated ones supply DataBindingUtil's
 * default component. The view model is written only through the abstract setViewModel, so
 * getViewModel returns whatever value was last passed there.
 */
package com.common.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.libbase.R;
import com.common.libbase.vm.BaseViewModel;

public abstract class ViewNoNetworkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgNoNetwork;
    @NonNull
    public final TextView tvNoNetwork;
    @Bindable
    protected BaseViewModel mViewModel;

    @SuppressWarnings("unchecked")
    protected ViewNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgNoNetwork
            , TextView tvNoNetwork
    ) {
        // The base class receives only the observable-field count; the two views are kept as
        // public fields here.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNoNetwork = imgNoNetwork;
        this.tvNoNetwork = tvNoNetwork;
    }

    @NonNull
    public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout becomes a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewNoNetworkBinding>inflateInternal(inflater, R.layout.view_no_network, root, attachToRoot, component);
    }

    @NonNull
    public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view without a parent.
        return ViewDataBinding.<ViewNoNetworkBinding>inflateInternal(inflater, R.layout.view_no_network, null, false, component);
    }

    public static ViewNoNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding that is created for view; the cast assumes that view was
        // inflated from view_no_network.
        return (ViewNoNetworkBinding) bind(component, view, R.layout.view_no_network);
    }

    /**
     * Nullable, so passing null clears the model.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        // Null until setViewModel has been called with a model.
        return mViewModel;
    }
}
