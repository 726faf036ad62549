/*
 * Callback interface with three hooks that each receive the calling Activity and a target Class;
 * onError also receives the Throwable.
 */
package com.welnefen.wdappteach.library.router;

import android.app.Activity;

/**
 * 找到页面后的返回
 */
public interface RouterCallback {
    void onBefore(Activity activity, Class<?> cls);
    void OnNext(Activity activity, Class<?> cls);
    void onError(Activity activity, Class<?> cls, Throwable throwable);
}
