// Stand-in for zhy okhttputils' GetBuilder (com.zhy.http.okhttp.builder), written from the app's
// calls: an HTTP GET.
package com.zhy.http.okhttp.builder;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected okhttp3.Request generateRequest() {
        return newBuilder().get().build();
    }
}
