/*
 * Singleton result for the branch whose block was not run.
 */
package com.common.rhwork.ext

object Otherwise : BooleanExt<Nothing>(true)
