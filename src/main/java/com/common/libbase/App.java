package com.common.libbase;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Base application of the app modules. The app's own Application extends it.
 */
public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The modules reach the application through Utils.getApp() (view models, SPUtils callers).
        Utils.init(this);
    }
}
