/*
 * OkHttp interceptor that copies each outgoing request and adds session headers read from SPUtils
 * storage (token, uid, mobile) along with fixed and device headers. It logs the headers without
 * the token and then sends the copy down the chain.
 */
package com.welnefen.wdappteach.net;

import android.content.Context;

import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.utils.AppUtil;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private static final String TAG = "wdApp_header";

    private Context context;
    public HeaderInterceptor(Context context) {
        // Keeps only the application context, so the long-lived client does not hold on to an
        // Activity that was passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addHeader appends, so a request that already carries one of these names sends both
        // values. The time header is taken fresh on every call.
        Request mRequest=request.newBuilder()
                .addHeader("time", Long.toString(System.currentTimeMillis()))
                .addHeader("token", SPUtils.getString(context,"token"))
                .addHeader("uid",SPUtils.getString(context,"userid"))
                .addHeader("mobile",SPUtils.getString(context,"username"))
                .addHeader("mobileType", "android")
                .addHeader("appVersion", AppUtil.getVersionName(context))
                .addHeader("appFrom","3")
                .addHeader("sysVersion",AppUtil.getAndroidVersion())
                .addHeader("deviceType",AppUtil.getModel())
                .method(request.method(), request.body())
                .build();
        // 日志中不输出token
        LogUtils.d(TAG,"|header:{"+mRequest.headers().newBuilder().removeAll("token").build()+"}\n");
        return chain.proceed(mRequest);
    }
}
