package com.common.libbase.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.libbase.config.LoadState

/**
 * Base view model: the load state and error message that BaseActivity/BaseFragment show when the
 * screen supports load states.
 */
open class BaseViewModel : ViewModel() {

    @JvmField
    val loadState = MutableLiveData<LoadState>()

    @JvmField
    val errorMsg = MutableLiveData<String>()

    /**
     * Called from the no-network view; a view model that can load again overrides it.
     */
    open fun reloadData() {
    }
}
