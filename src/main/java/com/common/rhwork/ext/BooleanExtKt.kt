package com.common.rhwork.ext

/**
 * 处理成功的逻辑，一分为二
 */
inline fun <T> Boolean.yes(block: () -> T) = if (this) WithData(block()) else Otherwise

/**
 * 处理失败的逻辑
 */
inline infix fun <T> Boolean.no(block: () -> T) = if (this) Otherwise else WithData(block())

/**
 * 处理失败的逻辑
 */
inline infix fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Otherwise -> block()
    is WithData -> this.data
}

/**
 * 处理成功，没有否
 */
inline operator fun <T> Boolean.invoke(block: () -> T) = if (this) WithData(block()) else Otherwise
