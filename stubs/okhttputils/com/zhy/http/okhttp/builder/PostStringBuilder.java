// Stand-in for zhy okhttputils' PostStringBuilder (com.zhy.http.okhttp.builder), written from the
// app's calls: a POST whose body is one string of the given media type.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content = "";

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return newBuilder().post(RequestBody.create(content, mediaType)).build();
    }
}
