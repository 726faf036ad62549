package com.common.libnet

import com.common.libnet.inter.NetWorkInterface

/**
 * Holds the app's NetWorkInterface, set once at start, for RetrofitManager.
 */
object NetWorkManager {
    lateinit var netWork: NetWorkInterface
        private set

    @JvmStatic
    fun init(netWork: NetWorkInterface) {
        this.netWork = netWork
    }
}
