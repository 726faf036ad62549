/*
 * Holds the block's result when the chosen branch actually ran.
 */
package com.common.rhwork.ext

class WithData<out T>(val data: T) : BooleanExt<T>(false)
