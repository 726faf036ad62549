/*
 * Keeps a single shared instance holding an application context and an observable; with() and
 * setObservable() both return that instance so calls can be chained.
 */
package com.welnefen.wdappteach.net;

import android.content.Context;

import rx.Observable;

public class RtHttp {
    public static RtHttp instance = new RtHttp();
    private Observable observable;
    private static Context context;

    public static RtHttp with(Context context) {
        // Stores the application context rather than the one passed in; a null argument clears the
        // stored context.
        RtHttp.context = context != null ? context.getApplicationContext() : null;
        return instance;
    }

    private RtHttp() {
    }


    public RtHttp setObservable(Observable observable) {
        this.observable = observable;
        return instance;
    }


}
