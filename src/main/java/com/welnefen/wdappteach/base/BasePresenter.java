/*
 * Presenter base holding a context, view and model; setVM stores view and model, then calls the
 * empty onStart hook.
 */
package com.welnefen.wdappteach.base;

import android.content.Context;

/**
 * Presenter 基类
 *
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart(){
    };
    public void onDestroy(){
    };
}
