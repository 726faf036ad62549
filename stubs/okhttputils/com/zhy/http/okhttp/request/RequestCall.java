// Stand-in for zhy okhttputils' RequestCall (com.zhy.http.okhttp.request), written from the app's
// calls: sends the built request asynchronously through OkHttp; the callback converts the response
// on the worker thread and gets onResponse or onError, then onAfter, on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;
    private Call call;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public Call getCall() {
        return call;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        // The id passed to every callback is fixed at 0 in this stub, whereas okhttputils passes
        // the id set on the builder.
        final int id = 0;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        try {
            call = utils.getOkHttpClient().newCall(builder.createRequest());
        } catch (final Exception e) {
            utils.getDelivery().post(() -> {
                callback.onError(null, e, id);
                callback.onAfter(id);
            });
            return;
        }
        callback.onBefore(call.request(), id);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(callback, call, new IOException("canceled"), id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("HTTP " + response.code() + " " + response.message()), id);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    utils.getDelivery().post(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    sendError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Callback<?> callback, final Call call, final Exception e, final int id) {
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
