package com.common.libnet.tools

object HttpConstants {
    /** The server could not be reached. */
    const val NO_NET = 1001

    /** The server answered with a failure. */
    const val REQUEST_FAIL = 1002
}
