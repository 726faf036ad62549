/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.common.rhwork.utils

object WorkUtil
