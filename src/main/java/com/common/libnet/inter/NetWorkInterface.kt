package com.common.libnet.inter

import com.common.libnet.data.HttpData
import com.google.gson.Gson
import okhttp3.Request

/**
 * What the app hands the network layer (NetWorkManager.init): the base URL, the check of each
 * response body, the log output, the signing of each request and the user's token.
 */
interface NetWorkInterface {
    fun hostUrl(): String

    /**
     * Returns the body to hand on, or throws HttpException when the envelope reports a failure.
     */
    fun analysisHeader(gson: Gson, result: String): String?

    fun httpLog(log: String)

    fun encryptionBody(request: Request): HttpData

    fun userToken(): String
}
