/*
 * Creates the MainApi service once and hands the same instance to every later caller. It uses its
 * own OkHttpClient with 60-second connect and read timeouts and HeaderInterceptor, plus Gson
 * parsing and the RxJava 2 call adapter.
 */
package com.welnefen.wdappteach.net.retrofit;

import com.blankj.utilcode.util.Utils;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The RxJava 2 Retrofit service on the main server ({wenda}), with the app's common headers.
 */
public class RetrofitUtil {
    private static MainApi mainApi;

    /**
     * Synchronized so that two first callers can't build two services.
     */
    public static synchronized MainApi getMainApi() {
        if (mainApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor(Utils.getApp()))
                    .build();
            // The base URL is read here only once. A base URL changed later in NetConstant is not
            // seen by the cached service.
            mainApi = new Retrofit.Builder()
                    .baseUrl(NetConstant.getmBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MainApi.class);
        }
        return mainApi;
    }
}
