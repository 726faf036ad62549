// Stand-in for zhy okhttputils' OkHttpRequestBuilder (com.zhy.http.okhttp.builder), written from the
// app's calls: the url and headers shared by every builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (T) this;
    }

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.headers(headerBuilder.build());
    }

    protected abstract okhttp3.Request generateRequest();

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** Used by RequestCall; errors such as a bad url surface from here. */
    public okhttp3.Request createRequest() {
        return generateRequest();
    }
}
