package com.common.rhcommon.utils

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.common.libbase.config.LoadState
import com.common.libnet.tools.HttpConstants
import com.common.libnet.tools.HttpException

object CommonUtil {

    /**
     * Shows a failed request: NO_NETWORK when the server could not be reached, else ERROR and the
     * error's message as a toast.
     */
    fun handleException(error: HttpException, loadState: MutableLiveData<LoadState>) {
        if (error.code == HttpConstants.NO_NET) {
            loadState.postValue(LoadState.NO_NETWORK)
        } else {
            loadState.postValue(LoadState.ERROR)
            error.message?.let { ToastUtils.showShort(it) }
        }
    }
}
