package com.common.rhwork.ext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * What safeLaunch runs, set in its lambda as `block = { }` or `setBlock { }`.
 */
class LaunchBuilder {
    @set:JvmName("assignBlock")
    var block: suspend CoroutineScope.() -> Unit = {}

    fun setBlock(block: suspend CoroutineScope.() -> Unit) {
        this.block = block
    }
}

/**
 * Launches the block in this scope; an exception it throws is logged instead of crashing the app.
 */
fun CoroutineScope.safeLaunch(init: LaunchBuilder.() -> Unit): Job {
    val builder = LaunchBuilder().apply(init)
    return launch {
        try {
            builder.block(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
