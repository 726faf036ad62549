// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), written from the app's calls: a
// callback whose result is the response body as text.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return new StringConvert().convertResponse(response);
    }
}
