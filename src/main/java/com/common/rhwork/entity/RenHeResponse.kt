package com.common.rhwork.entity

import com.common.libnet.tools.HttpException

/**
 * Subclasses extend RenHeResponse<T?>; Success.data itself may still be null.
 */
sealed class RenHeResponse<T : Any?> {
    data class Success<T : Any?>(
        val code: Int,
        val msg: String,
        val data: T?
    ) : RenHeResponse<T?>()

    data class Failure<T : Any?>(
        val error: HttpException
    ) : RenHeResponse<T?>()
}
