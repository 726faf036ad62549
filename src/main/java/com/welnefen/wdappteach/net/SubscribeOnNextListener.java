/*
 * A callback that receives each item of type T.
 */
package com.welnefen.wdappteach.net;

public interface SubscribeOnNextListener<T> {
    void onNext(T t);
}
