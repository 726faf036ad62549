/*
 * Builds Retrofit services that share one lazily built OkHttpClient, set up from the provider
 * registered through registerProvider, and caches one Retrofit per base URL and Rx choice.
 * getRetrofit is the only entry point to getClient, so registerProvider must run before the first
 * getRetrofit call, or getClient throws IllegalStateException. getScheduler is separate from the
 * clients: it gives a Transformer that subscribes on RxJava's IO pool and delivers on a Scheduler
 * backed by the main Looper.
 */
package com.welnefen.wdappteach.net;

import android.os.Handler;
import android.os.Looper;

import com.welnefen.wdappteach.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit clients of the app, one per base URL, from the registered NetProvider (its
 * interceptors, timeouts, cookies, cache and https set-up). Answers are parsed with Gson.
 */
public class NetHttp {
    /**
     * Used for the connect and read timeouts whenever the provider answers zero or a negative
     * value; 10 * 1000 ms is 10 seconds.
     */
    private static final long DEFAULT_TIMEOUT_MILLS = 10 * 1000;

    /**
     * Read only while the shared client is being built, so a provider registered after the first
     * getRetrofit call does not change that client.
     */
    private static NetProvider sProvider;
    private static NetHttp instance;
    private static Scheduler mainScheduler;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private OkHttpClient client;

    private NetHttp() {
    }

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
    }

    public static synchronized NetHttp getInstance() {
        if (instance == null) {
            instance = new NetHttp();
        }
        return instance;
    }

    /**
     * With useRx the service methods return rx.Observable; otherwise retrofit2.Call.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + "|" + useRx;
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * Builds the client once and returns that same instance afterwards. Its only caller is the
     * synchronized getRetrofit, so two threads cannot both build it.
     */
    private OkHttpClient getClient() {
        if (client != null) {
            return client;
        }
        if (sProvider == null) {
            throw new IllegalStateException("NetHttp.registerProvider must be called first");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connect = sProvider.configConnectTimeoutMills();
        long read = sProvider.configReadTimeoutMills();
        // Example: a provider answering 0 for connect and 30000 for read gives a 10 s connect
        // timeout and a 30 s read timeout.
        builder.connectTimeout(connect > 0 ? connect : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        builder.readTimeout(read > 0 ? read : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        if (sProvider.configCookie() != null) {
            builder.cookieJar(sProvider.configCookie());
        }
        if (sProvider.configCache() != null) {
            builder.cache(sProvider.configCache());
        }
        Interceptor[] interceptors = sProvider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Added after the provider's interceptors, so it logs the request as they left it and the
        // response code before they see the response.
        if (sProvider.configLogEnable()) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    LogUtil.d("NetHttp", request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                }
            });
        }
        // Runs last on the builder filled so far, so anything it sets overrides the settings made
        // above.
        sProvider.configHttps(builder);
        client = builder.build();
        return client;
    }

    /**
     * Runs the request on an IO thread and delivers the result on the main thread.
     */
    public static <T> Observable.Transformer<T, T> getScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(getMainScheduler());
            }
        };
    }

    /**
     * A single Scheduler, created on first use and then kept. Each task is posted to the main
     * Looper's queue, so it runs later even when the caller is already on the main thread.
     */
    private static synchronized Scheduler getMainScheduler() {
        if (mainScheduler == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mainScheduler = Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            });
        }
        return mainScheduler;
    }
}
