/*
 * Immutable data holder that pairs a source, a time and a title.
 */
package com.common.rhwork.entity

data class Test(val source: String, val time: String, val title: String)
