/*
 * One selectable backend environment: a display name, its base URL, and whether it is the current
 * choice.
 */
package com.common.rhdebug.entity

data class Environment(var envirName: String, var envirUrl: String, var checked: Boolean)
