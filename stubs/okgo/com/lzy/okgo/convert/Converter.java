// Stand-in for OkGo's Converter (com.lzy.okgo.convert), written from the app's calls: turns an
// OkHttp response into the request's result type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
