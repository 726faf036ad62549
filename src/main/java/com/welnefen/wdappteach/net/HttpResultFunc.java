/*
 * Used with onErrorResumeNext: it replaces any throwable with ExceptionEngine.handleException's
 * result and re-emits that as an error Observable.
 */
package com.welnefen.wdappteach.net;

import com.welnefen.wdappteach.net.exception.ExceptionEngine;

import rx.Observable;
import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.<T>error(ExceptionEngine.handleException(throwable));
    }
}
