/*
 * Wraps each WorkApi reply as a typed data payload plus msg and code, defaulting to empty and 0.
 */
package com.common.rhwork.entity

class BaseResponse<T>(val data: T) {
    @JvmField
    var msg = ""
    @JvmField
    var code = 0
    override fun toString(): String {
        return "BaseResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}'
    }
}
