package com.common.libbase.inter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * What a paged list screen supplies: its RecyclerView, adapter and layout manager, and whether
 * pull-to-refresh and load-more are on.
 */
public interface ListPageListener<T> {
    RecyclerView getRecycleView();

    BaseQuickAdapter<T, ? extends BaseViewHolder> createAdapter();

    RecyclerView.LayoutManager setLayoutManager();

    boolean enableLoadMore();

    boolean enableRefresh();
}
