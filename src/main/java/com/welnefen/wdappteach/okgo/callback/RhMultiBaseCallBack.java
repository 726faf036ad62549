package com.welnefen.wdappteach.okgo.callback;

import android.app.Activity;

import java.lang.reflect.Type;

/**
 * RhBaseCallBack for list pages, whose response type (an RhMutipResponse of the page's row type)
 * is given by the caller.
 */
public abstract class RhMultiBaseCallBack<T> extends RhBaseCallBack<T> {

    public RhMultiBaseCallBack(Activity activity, Type type) {
        super(activity, type);
    }
}
