/*
 * Adds a load-more trigger to the swipe refresh layout, fired by nested scrolling of the list
 * inside it. Three flags gate the trigger. enableLoadMore is set by the screen. loadingMore is set
 * when the trigger fires and cleared by a finishLoadMore call. noMoreData is set by the
 * no-more-data finish calls and cleared only when a pull starts. So a page load fires once and
 * cannot fire again until the screen reports its result.
 */
package com.common.libbase.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh layout of BaseActivity/BaseFragment: pull down to refresh, scroll past the end of the
 * list to load more, and the finish calls that the list screens make when a page arrives.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadingMore;
    private boolean noMoreData;

    public RefreshLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setOnRefreshListener(final OnRefreshListener listener) {
        // The listener is wrapped, so noMoreData is cleared only for listeners set through this
        // method.
        super.setOnRefreshListener(() -> {
            // A new pull starts over: later pages may exist again.
            noMoreData = false;
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishRefreshWithNoMoreData() {
        setRefreshing(false);
        noMoreData = true;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    @Override
    public boolean canChildScrollUp() {
        // The content is wrapped in other layouts: ask the list inside it.
        View target = findList(this);
        // Example: if the list is scrolled down by any amount, canScrollVertically(-1) is true, so
        // a pull scrolls the list instead of starting a refresh.
        return target != null ? target.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // A positive dy sum means scrolling toward the end of the list. Together with the list
        // being unable to scroll further down, this means the bottom has been reached. No page
        // load starts while a refresh is running.
        if (dyConsumed + dyUnconsumed > 0 && !target.canScrollVertically(1) && enableLoadMore
                && !loadingMore && !noMoreData && !isRefreshing() && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Depth-first search that returns the first RecyclerView, the view itself included. It returns
     * null when there is none, and canChildScrollUp then falls back to the default check.
     */
    private static View findList(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
