package com.common.rhwork.entity

import com.common.libnet.tools.HttpException

/**
 * Success.data may be null; Failure fits every RenHeResponse<T>.
 */
sealed class RenHeResponse<out T : Any?> {
    data class Success<out T : Any?>(
        val code: Int,
        val msg: String,
        val data: T?
    ) : RenHeResponse<T>()

    data class Failure(
        val error: HttpException
    ) : RenHeResponse<Nothing>()
}
