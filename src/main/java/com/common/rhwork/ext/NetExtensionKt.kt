/*
 * Network wrappers that work as a pair. httpCall runs a request and folds the outcome into
 * RenHeResponse. apiEmit unpacks that result into a flow, emitting the data on Success and
 * rethrowing the error on Failure.
 */
package com.common.rhwork.ext

import com.common.libnet.tools.HttpException
import com.common.rhwork.entity.BaseResponse
import com.common.rhwork.entity.RenHeResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Throws only CancellationException: every other failure becomes Failure, so callers must check the result type.
 */
suspend inline fun <T> httpCall(crossinline call: suspend () -> BaseResponse<T>): RenHeResponse<T> {
    return try {
        // 执行网络请求
        val response = call()
        // 重新包装成 RenHeResponse 类
        RenHeResponse.Success(code = response.code, msg = response.msg, data = response.data)
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation still propagates instead of becoming a Failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is HttpException) {
            RenHeResponse.Failure(error = e)
        } else {
            RenHeResponse.Failure(error = HttpException("未知异常"))
        }
    }
}

suspend fun <T> FlowCollector<T>.apiEmit(response: RenHeResponse<T>) {
    if (response is RenHeResponse.Success) {
        // A Success whose data is null emits nothing.
        response.data?.let { emit(it) }
    } else if (response is RenHeResponse.Failure) {
        throw response.error
    }
}
