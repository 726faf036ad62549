/*
 * Null becomes an empty string, and "a,b" becomes "a  b" with two spaces.
 */
package com.common.rhwork.ext

fun String?.replaceCommaToSpace(): String {
    if (this == null) {
        return ""
    }
    return this.contains(",").yes {
        this.split(",").joinToString("  ")
    }.otherwise { this }
}
