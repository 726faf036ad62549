package com.common.libnet.tools

import java.io.IOException

/**
 * A failed request, with one of the HttpConstants codes. It is an IOException so that OkHttp hands
 * it on to the caller when an interceptor throws it.
 */
class HttpException(val code: Int, message: String) : IOException(message) {
    constructor(message: String) : this(HttpConstants.REQUEST_FAIL, message)
}
