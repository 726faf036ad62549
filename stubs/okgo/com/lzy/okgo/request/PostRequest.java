// Stand-in for OkGo's PostRequest (com.lzy.okgo.request), written from the app's calls: an HTTP POST.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> progress) {
        return newBuilder().url(bodyUrl()).post(generateRequestBody(progress)).build();
    }
}
