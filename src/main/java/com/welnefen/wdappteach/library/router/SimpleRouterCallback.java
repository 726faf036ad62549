/*
 * Implements all three RouterCallback hooks as empty methods, so a caller can subclass it and
 * override only the hooks it needs.
 */
package com.welnefen.wdappteach.library.router;

import android.app.Activity;

/**
 * 路由回调
 */
public class SimpleRouterCallback implements RouterCallback{
    @Override
    public void onBefore(Activity activity, Class<?> cls) {

    }

    @Override
    public void OnNext(Activity activity, Class<?> cls) {

    }

    @Override
    public void onError(Activity activity, Class<?> cls, Throwable throwable) {

    }
}
