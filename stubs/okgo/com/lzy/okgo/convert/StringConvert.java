// Stand-in for OkGo's StringConvert (com.lzy.okgo.convert), written from the app's calls: reads the
// response body as text.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            body.close();
        }
    }
}
