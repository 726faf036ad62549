package com.welnefen.wdappteach.net;

import com.welnefen.wdappteach.net.exception.ApiException;

import rx.functions.Func1;

/**
 * Unwraps a Result: its data on success; otherwise the server's code and message end the stream as
 * an ApiException.
 */
public class ServerResultFunc<T> implements Func1<Result<T>, T> {
    @Override
    public T call(Result<T> result) {
        if (result == null) {
            throw new IllegalStateException("empty answer");
        }
        if (!result.isSuccess()) {
            throw new ApiException(new RuntimeException(result.getMsg()), result.getCode());
        }
        return result.getData();
    }
}
