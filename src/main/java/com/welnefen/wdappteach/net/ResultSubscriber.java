package com.welnefen.wdappteach.net;

import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.net.exception.ExceptionEngine;

import rx.Subscriber;

/**
 * Subscriber for NetApi calls. Every failure reaches onError(ApiException), converted by
 * ExceptionEngine when it is not one already.
 */
public abstract class ResultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionEngine.handleException(e));
    }

    protected abstract void onError(ApiException ex);
}
