/*
 * Sealed base for the yes/no/otherwise chain, carrying a Boolean flag.
 */
package com.common.rhwork.ext

sealed class BooleanExt<out T>(val boolean: Boolean)
