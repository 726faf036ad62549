/*
 * Flow operators that report a ViewModel's state through its LiveData fields. flowCatch turns a
 * thrown exception into NO_NETWORK, or into ERROR plus a message. flowLoading posts LOADING when
 * collection starts and SUCCESS when it ends.
 */
package com.common.rhwork.ext

import com.common.libbase.config.LoadState
import com.common.libbase.vm.BaseViewModel
import com.common.libnet.tools.HttpConstants
import com.common.libnet.tools.HttpException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

fun <T> Flow<T>.flowCatch(viewModel: BaseViewModel): Flow<T> {
    return catch {
        if (it is HttpException) {
            // Only an HttpException with the NO_NET code gets the no-network state; every other
            // failure is reported as ERROR.
            if (it.code == HttpConstants.NO_NET) {
                viewModel.loadState.postValue(LoadState.NO_NETWORK)
            } else {
                viewModel.errorMsg.postValue(it.message)
                viewModel.loadState.postValue(LoadState.ERROR)
            }
        } else {
            viewModel.errorMsg.postValue(it.message)
            viewModel.loadState.postValue(LoadState.ERROR)
        }
    }
}

fun <T> Flow<T>.flowLoading(viewModel: BaseViewModel): Flow<T> {
    return onStart {
        viewModel.loadState.postValue(LoadState.LOADING)
    }.onCompletion {
        viewModel.loadState.postValue(LoadState.SUCCESS)
    }
}
