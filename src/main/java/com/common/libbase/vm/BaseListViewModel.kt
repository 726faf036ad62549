package com.common.libbase.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View model of a list screen. Subclasses load in loadData and post the rows to _listData.
 */
abstract class BaseListViewModel<T> : BaseViewModel() {

    protected val _listData = MutableLiveData<List<T>>()

    @JvmField
    val listData: LiveData<List<T>> = _listData

    private var firstPage = true

    abstract fun loadData()

    /**
     * True unless the running load was started by loadMore, so the rows replace the list.
     */
    fun isFirstPage(): Boolean = firstPage

    /**
     * The list services answer with the whole list at once, so every answer is the last page.
     */
    fun isLastPage(): Boolean = true

    fun isEmpty(): Boolean = _listData.value.isNullOrEmpty()

    fun refresh() {
        firstPage = true
        loadData()
    }

    fun loadMore() {
        firstPage = false
        loadData()
    }

    override fun reloadData() {
        refresh()
    }
}
