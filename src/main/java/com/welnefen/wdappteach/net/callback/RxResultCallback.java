/*
 * Callback contract used by both request classes: accept when the request subscribes, onNext or
 * onError with data and message, and onComplete, which may arrive more than once.
 */
package com.welnefen.wdappteach.net.callback;

import io.reactivex.disposables.Disposable;

public abstract class RxResultCallback {
    public abstract void accept();
    public abstract void onComplete();
    public abstract void onSubscribe(Disposable d);
    public abstract void onNext(Object data, String msg);
    public abstract void onError(Object data, String msg);
}
