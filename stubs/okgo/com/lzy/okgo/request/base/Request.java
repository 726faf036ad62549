// Stand-in for OkGo's Request (com.lzy.okgo.request.base), written from the app's calls: a
// self-typed builder for one HTTP request. execute(callback) sends it through OkHttp on a worker
// thread and reports onStart/onSuccess or onError/onFinish on the main thread; I/O failures are
// retried OkGo.setRetryCount times.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "OkGo");
        thread.setDaemon(true);
        return thread;
    });

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected Converter<T> converter;
    private volatile Call rawCall;
    private volatile boolean canceled;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** isReplace (default true) replaces an earlier value of the same key instead of adding one. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                urlParams.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
        Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    /** Builds the OkHttp request; progress (may be null) is told how an upload goes. */
    protected abstract okhttp3.Request generateRequest(Callback<T> progress) throws IOException;

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        HttpHeaders common = OkGo.getInstance().getCommonHeaders();
        for (String name : common.getNames()) {
            builder.header(name, common.get(name));
        }
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * Sends the request on the calling thread and converts the answer. A status outside 2xx, an
     * I/O failure (after the retries) or a converter exception gives an error Response.
     */
    public Response<T> executeSync(Converter<T> converter, Callback<T> progress) {
        okhttp3.Request request;
        try {
            request = generateRequest(progress);
        } catch (Exception e) {
            return Response.error(null, null, e);
        }
        int retries = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().addActive(this);
        try {
            for (int attempt = 0; ; attempt++) {
                Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
                rawCall = call;
                if (canceled) {
                    call.cancel();
                }
                okhttp3.Response raw;
                try {
                    raw = call.execute();
                } catch (IOException e) {
                    if (attempt < retries && !canceled) {
                        continue;
                    }
                    return Response.error(call, null, e);
                }
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    if (converter == null) {
                        throw new IllegalStateException("no converter for " + url);
                    }
                    return Response.success(converter.convertResponse(raw), call, raw);
                } catch (Throwable t) {
                    return Response.error(call, raw, t);
                } finally {
                    raw.close();
                }
            }
        } finally {
            OkGo.getInstance().removeActive(this);
        }
    }

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(() -> callback.onStart(this));
        }
        // This stub runs each call on its own daemon thread pool, whereas OkGo itself hands the
        // call to OkHttp's enqueue and runs it on OkHttp's dispatcher.
        EXECUTOR.execute(() -> {
            final Response<T> response = executeSync(callback, callback);
            main.post(() -> {
                if (canceled) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            });
        });
    }
}
