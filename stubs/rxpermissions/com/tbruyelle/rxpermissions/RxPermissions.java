// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions), written from the app's calls: only
// construction and the logging switch are used; nothing asks for permissions through it.
package com.tbruyelle.rxpermissions;

import android.app.Activity;

public class RxPermissions {

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }
}
