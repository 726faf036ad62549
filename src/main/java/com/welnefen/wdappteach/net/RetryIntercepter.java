/*
 * Retries a request through the OkHttp chain while the response status is outside 200–299, making
 * at most maxRetry extra attempts.
 */
package com.welnefen.wdappteach.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {
    public int maxRetry;//最大重试次数

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
        System.out.println("retryNum="+retryNum);
        Response response = chain.proceed(request);
        // With maxRetry = 2 and every call failing, proceed runs three times and the third failing
        // response is returned; zero or a negative value means one attempt.
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            // The discarded response is closed before the request is sent again.
            response.close();
            System.out.println("retryNum="+retryNum);
            response = chain.proceed(request);
        }
        return response;
    }

}
