/*
 * Covers the content it holds with a loading or a no-network overlay, chosen by each showState
 * call. Each overlay is inflated the first time it is needed and added once as a child. After that
 * it is only shown or hidden. A shown overlay is brought to the front, so it stays above children
 * added later.
 */
package com.common.libbase.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.common.libbase.config.LoadState;
import com.common.libbase.databinding.ViewLoadingBinding;
import com.common.libbase.databinding.ViewNoNetworkBinding;
import com.common.libbase.vm.BaseViewModel;

/**
 * Holds a screen's content and lays the load-state views over it: view_loading while loading,
 * view_no_network (a tap reloads through the view model) when there is no network.
 */
public class LoadStateLayout extends FrameLayout {
    /**
     * Null until the first LOADING call with showLoading true. Once set, its view stays a child of
     * this layout.
     */
    private ViewLoadingBinding loadingBinding;
    private ViewNoNetworkBinding noNetworkBinding;

    public LoadStateLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * The loading overlay shows only for LOADING with showLoading true. LOADING with showLoading
     * false, like every other state, hides an existing loading overlay. Each branch tests a
     * different state, so after a call the two overlays are never both visible.
     */
    public void showState(LoadState state, BaseViewModel viewModel, boolean showLoading) {
        View loading = loadingBinding != null ? loadingBinding.getRoot() : null;
        View noNetwork = noNetworkBinding != null ? noNetworkBinding.getRoot() : null;
        if (state == LoadState.LOADING && showLoading) {
            if (loadingBinding == null) {
                loadingBinding = ViewLoadingBinding.inflate(LayoutInflater.from(getContext()), this, false);
                loading = loadingBinding.getRoot();
                // The overlay takes the taps so the content below can't be used while loading.
                loading.setClickable(true);
                addView(loading);
            }
            loading.setVisibility(VISIBLE);
            loading.bringToFront();
        } else if (loading != null) {
            loading.setVisibility(GONE);
        }
        if (state == LoadState.NO_NETWORK) {
            if (noNetworkBinding == null) {
                noNetworkBinding = ViewNoNetworkBinding.inflate(LayoutInflater.from(getContext()), this, false);
                noNetwork = noNetworkBinding.getRoot();
                addView(noNetwork);
            }
            // Rebound on every call, so a tap reloads through the view model passed in now.
            // Executing the pending bindings applies that view model before the overlay appears.
            noNetworkBinding.setViewModel(viewModel);
            noNetworkBinding.executePendingBindings();
            noNetwork.setVisibility(VISIBLE);
            noNetwork.bringToFront();
        } else if (noNetwork != null) {
            noNetwork.setVisibility(GONE);
        }
    }
}
