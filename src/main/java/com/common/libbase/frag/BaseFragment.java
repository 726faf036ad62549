/*
 * Fragment twin of BaseActivity without a title bar: onCreateView nests the binding root in a
 * LoadStateLayout inside a RefreshLayout and returns the RefreshLayout as the fragment's view.
 * Observers and the binding use the view lifecycle, so they are dropped at onDestroyView and set
 * up again when the view is recreated. Pull and load-more gestures reach the abstract refresh and
 * loadMore, and a list subclass can override isFirstPage so a later page load leaves the content
 * visible.
 */
package com.common.libbase.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.common.libbase.inter.ListPageListener;
import com.common.libbase.vm.BaseViewModel;
import com.common.libbase.widget.LoadStateLayout;
import com.common.libbase.widget.RefreshLayout;

/**
 * Base fragment: the data-bound layout of getLayoutResId() inside a refresh layout. Start order
 * (once the view exists): initViewModel, bindViewModel, initLiveData, init. With isSupportLoad the
 * view model's load state is shown over the content.
 */
public abstract class BaseFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    /**
     * Replaced each time the fragment's view is recreated.
     */
    protected DB mDataBinding;
    protected VM mViewModel;
    /**
     * Exposed through getRefreshLayout so subclasses can finish its spinners; null before
     * onCreateView.
     */
    private RefreshLayout refreshLayout;
    private LoadStateLayout stateLayout;

    protected abstract int getLayoutResId();

    protected abstract void initViewModel();

    protected abstract void bindViewModel();

    protected abstract void init();

    protected abstract void refresh();

    protected abstract void loadMore();

    /**
     * Subclasses return true to have initLiveData observe loadState and errorMsg.
     */
    protected boolean isSupportLoad() {
        return false;
    }

    /**
     * Whether the running load fills the first page; only that one covers the content with the
     * loading view.
     */
    protected boolean isFirstPage() {
        return true;
    }

    public void initLiveData() {
        if (isSupportLoad()) {
            // isFirstPage() is called on each state change, not at registration, so it reflects
            // the load that is running.
            mViewModel.loadState.observe(getViewLifecycleOwner(), state -> stateLayout.showState(state, mViewModel, isFirstPage()));
            mViewModel.errorMsg.observe(getViewLifecycleOwner(), msg -> {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // New layouts on every onCreateView, since the fragment's view may be destroyed and
        // rebuilt while the fragment lives.
        stateLayout = new LoadStateLayout(requireContext());
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), stateLayout, false);
        stateLayout.addView(mDataBinding.getRoot());
        refreshLayout = new RefreshLayout(requireContext());
        refreshLayout.addView(stateLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only list pages pull to refresh and load more.
        boolean list = this instanceof ListPageListener;
        // Non-list fragments get both gestures disabled; the cast only runs after the instanceof
        // check succeeds.
        refreshLayout.setEnabled(list && ((ListPageListener<?>) this).enableRefresh());
        refreshLayout.setEnableLoadMore(list && ((ListPageListener<?>) this).enableLoadMore());
        // Listeners are set even when disabled, so every subclass must implement refresh and
        // loadMore.
        refreshLayout.setOnRefreshListener(this::refresh);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        // The view passed to onViewCreated is therefore this RefreshLayout, not the binding root.
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the hooks so LiveData used in binding expressions follows the view lifecycle
        // from the start.
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        initViewModel();
        bindViewModel();
        initLiveData();
        init();
    }
}
