/*
 * Each call builds a new OkHttp disk Cache in the app cache folder OkHttpCache, capped at
 * 10×1024×1024 = 10,485,760 bytes.
 */
package com.welnefen.wdappteach.net;

import com.welnefen.wdappteach.MyApp;

import java.io.File;

import okhttp3.Cache;

public class MyCache {

    public Cache getOkHttpCache() {
        File httpCacheDirectory = new File(MyApp.getContext().getCacheDir(), "OkHttpCache");
        return new Cache(httpCacheDirectory, 10 * 1024 * 1024);
    }
}
