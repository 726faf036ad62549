/*
 * Sets up the DoKit debug toolkit at app startup through AndroidX Startup. It registers one custom
 * kit, SwitchEnvKit, and returns a fixed string as its result. It declares no dependencies, so no
 * other initializer has to run first.
 */
package com.common.rhdebug

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.common.rhdebug.custom.SwitchEnvKit
import com.didichuxing.doraemonkit.DoKit

class LibDebugInitializer : Initializer<Any> {
    override fun create(context: Context): Any {
        // The builder takes an Application, so any other Context type skips the toolkit setup.
        if (context is Application) {
            initDoraemonKit(context)
        }
        return "null"
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList<Class<Initializer<*>>>()
    }

    /**
     * 初始化DoraemonKit
     */
    private fun initDoraemonKit(application: Application) {
        DoKit.Builder(application)
            .productId("")
            .customKits(
                listOf(
                    SwitchEnvKit()
                )
            )
            .build()
    }
}
