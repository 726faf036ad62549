package com.common.libnet.data

import okhttp3.Request

/**
 * A request as it is sent, with its parameters as text for the log.
 */
data class HttpData(val request: Request, val params: String)
