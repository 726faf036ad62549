/*
 * Wraps one Context so callers can show toasts and change a view's visibility through the
 * UiDelegate interface. Instances come only from create, because the constructor is private.
 */
package com.welnefen.wdappteach.base.libBase;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The UiDelegate of XFragment: toasts and view visibility. It holds no resources, so resume,
 * pause and destory have nothing to do.
 */
public class UiDelegateBase implements UiDelegate {
    /**
     * Every toast from this delegate is shown with this Context.
     */
    private final Context context;

    private UiDelegateBase(Context context) {
        this.context = context;
    }

    public static UiDelegate create(Context context) {
        return new UiDelegateBase(context);
    }

    @Override
    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void inVisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void visible(boolean isOpen, View view) {
        // When isOpen is false nothing changes, so visible(false, v) does not hide v.
        if (isOpen) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gone(boolean isOpen, View view) {
        // gone(false, v) leaves v as it was; it does not make v visible.
        if (isOpen) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destory() {
    }
}
