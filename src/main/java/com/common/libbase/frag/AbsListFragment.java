/*
 * Base fragment for paged lists that connects a BaseListViewModel to a RecyclerView and its
 * refresh layout. init builds the layout manager and adapter from the subclass hooks and installs
 * them. initLiveData then observes listData and, on each emission, either replaces or appends
 * adapter data and finishes the refresh or load-more indicator according to the view model's
 * first-page and last-page state. refresh and loadMore only forward to the view model, which
 * produces the next emission.
 */
package com.common.libbase.frag;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.libbase.inter.ListPageListener;
import com.common.libbase.vm.BaseListViewModel;

import java.util.List;

public abstract class AbsListFragment<T, DB extends ViewDataBinding, VM extends BaseListViewModel<T>> extends BaseFragment<DB, VM> implements ListPageListener<T> {
    public RecyclerView.LayoutManager manager;
    /**
     * Null until init runs; the listData observer uses it, so it must be created before data
     * arrives.
     */
    public BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        // The default is a vertical LinearLayoutManager; subclasses override this hook for other
        // layouts.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void init() {
        // Both are built before being installed, since the RecyclerView needs each one set.
        manager = setLayoutManager();
        adapter = createAdapter();
        getRecycleView().setLayoutManager(manager);
        getRecycleView().setAdapter(adapter);
    }

    @Override
    protected boolean isFirstPage() {
        return mViewModel.isFirstPage();
    }

    @Override
    public void initLiveData() {
        super.initLiveData();
        // Observing with the view lifecycle owner stops callbacks once the fragment's view is
        // destroyed.
        mViewModel.listData.observe(getViewLifecycleOwner(), list -> {
            if (!mViewModel.isEmpty()) {
                onLoadSuccess(list);
            } else {
                // An empty result still replaces the adapter's rows and marks no more data, so the
                // footer stops asking for more pages.
                adapter.setList(list);
                getRefreshLayout().finishRefreshWithNoMoreData();
            }
        });
    }

    private void onLoadSuccess(List<T> list) {
        // The first page replaces the data and later pages append. For example, page 1 of 3 calls
        // setList and then finishRefresh, while page 3 calls finishLoadMoreWithNoMoreData and then
        // addData.
        if (mViewModel.isFirstPage()) {
            adapter.setList(list);
            if (mViewModel.isLastPage()) {
                getRefreshLayout().finishRefreshWithNoMoreData();
            } else {
                getRefreshLayout().finishRefresh();
            }
        } else {
            if (mViewModel.isLastPage()) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                getRefreshLayout().finishLoadMore();
            }
            adapter.addData(list);
        }
    }

    @Override
    protected void refresh() {
        mViewModel.refresh();
    }

    @Override
    protected void loadMore() {
        mViewModel.loadMore();
    }

    @Override
    public boolean enableLoadMore() {
        // Both gestures are on by default; subclasses override this to turn one off.
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }
}
