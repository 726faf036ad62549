/*
 * Paged list activity: init hands the RecyclerView the layout manager and adapter that
 * ListPageListener supplies, and initLiveData feeds each listData value into that adapter and
 * closes the refresh layout's spinner. refresh and loadMore forward to the view model, which
 * records whether the coming answer replaces the list or extends it.
 */
package com.common.libbase.act

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.libbase.inter.ListPageListener
import com.common.libbase.vm.BaseListViewModel

/**
 * Paged list screen, the activity twin of AbsListFragment: the view model's listData fills the
 * adapter, the first page replacing the rows and later pages appending.
 */
abstract class AbsListActivity<T, DB : ViewDataBinding, VM : BaseListViewModel<T>> : BaseActivity<DB, VM>(),
    ListPageListener<T> {

    lateinit var manager: RecyclerView.LayoutManager
    lateinit var adapter: BaseQuickAdapter<T, out BaseViewHolder>

    /**
     * Runs after initLiveData has registered the listData observer; LiveData only delivers once
     * the activity is started, by which time adapter is set here.
     */
    override fun init() {
        manager = setLayoutManager()
        adapter = createAdapter()
        getRecycleView().layoutManager = manager
        getRecycleView().adapter = adapter
    }

    override fun initLiveData() {
        super.initLiveData()
        mViewModel.listData.observe(this) { list ->
            if (mViewModel.isEmpty()) {
                adapter.setList(list)
                refreshLayout.finishRefreshWithNoMoreData()
            } else if (mViewModel.isFirstPage()) {
                adapter.setList(list)
                // BaseListViewModel.isLastPage always returns true, so each branch ends in a
                // no-more-data state.
                if (mViewModel.isLastPage()) refreshLayout.finishRefreshWithNoMoreData() else refreshLayout.finishRefresh()
            } else {
                if (mViewModel.isLastPage()) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
                adapter.addData(list)
            }
        }
    }

    override fun refresh() {
        mViewModel.refresh()
    }

    override fun loadMore() {
        mViewModel.loadMore()
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun enableLoadMore(): Boolean = true

    override fun enableRefresh(): Boolean = true
}
