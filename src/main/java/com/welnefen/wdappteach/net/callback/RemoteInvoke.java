/*
 * Sends requests with OkGo to the URL held in port: a form POST in invoke, a plain GET in
 * invokeGet. Each request carries a token header read from shared preferences. The request runs on
 * an IO thread and its result is delivered on the main thread. The body is parsed with fastjson
 * into BaseResponse and routed to the callback's onNext or onError, with toasts for failures. Both
 * methods first store the activity, which isInternetAvailable reads, then stop early if the
 * activity is gone or there is no network. For a successful stream, callback.onComplete runs
 * twice: once at the start of onNext and again when the stream completes.
 */
package com.welnefen.wdappteach.net.callback;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.common.rhcommon.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RemoteInvoke {
    /**
     * Set by each invoke call; isInternetAvailable depends on it, so it must be assigned before
     * any connectivity check.
     */
    private Activity mActivity;
    private String port;
    /**
     * Sent as form fields by invoke only; invokeGet ignores them.
     */
    private Map<String, String> paramList;

    public static RemoteInvoke createRemote(String port, Map<String, String> paramList) {
        // Each call builds a new instance, so the stored activity is not shared between requests.
        return new RemoteInvoke(port, paramList);
    }

    private RemoteInvoke(String port, Map<String, String> paramList) {
        this.port = port;
        this.paramList = paramList;
    }


    public void invoke(Activity mActivity, final RxResultCallback callback) {
        this.mActivity = mActivity;
        // Returns without touching the callback, so the caller gets no completion signal in this
        // case.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // When offline, only a toast and onComplete are delivered; onError is not called.
        if (!isInternetAvailable()) {
            ToastUtils.showShort("网络未连接！");
            callback.onComplete();
            return;
        }

        // StringConvert keeps the raw body text, and ObservableResponse emits it wrapped in an
        // OkGo Response.
        Observable observable = OkGo.<String>post(port)
                .headers("token", SPUtils.getString(mActivity,"token"))
                .params(paramList)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The first subscribeOn, nearest the source, puts the network call on IO; the later
        // subscribeOn(mainThread) only decides where the doOnSubscribe step runs.
        observable.subscribeOn(Schedulers.io())//在IO线程中，进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the main thread because of the subscribeOn(mainThread)
                        // placed after this step, so the callback may update the UI here.
                        callback.accept();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the Disposable to the caller so it can cancel the request.
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // Called before parsing, so the callback hears onComplete even if the
                            // body turns out to be malformed.
                            callback.onComplete();
                            // A body that cannot be parsed, or that yields no object, throws on
                            // this line or the next and ends in the catch block.
                            BaseResponse baseResponse = JSON.parseObject(stringResponse.body(), BaseResponse.class);
                            if (baseResponse.isSuccess()) {
                                callback.onNext(baseResponse.getData(), baseResponse.getMsg());
                            } else {
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                }
                                // For a failure, data is either the server's data as text or a
                                // fixed no-data text when data is null; the server message is
                                // passed unchanged.
                                callback.onError(baseResponse.getData()==null?"无数据返回":baseResponse.getData().toString(),baseResponse.getMsg());
                            }
                        } catch (Exception e) {
                            // The catch also takes exceptions thrown by callback.onNext itself, so
                            // a failing success handler is followed by this onError.
                            callback.onError("数据解析异常","数据异常");
                            ToastUtils.showShort("数据异常！");
                            LogUtil.e("接口数据异常：", port + "Exception：" + e.toString()+"----数据："+stringResponse.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a transport error, the Throwable itself is passed as the data
                        // argument, and its toString() as the message.
                        callback.onComplete();
                        callback.onError(e, e.toString());
                        LogUtil.e("连接异常:", e.toString());
                        // Connectivity is checked again to choose the toast: one text when
                        // offline, another when the request failed for another reason.
                        if (!isInternetAvailable()) {
                            ToastUtils.showShort("请检查网络连接！");
                        } else {
                            ToastUtils.showShort("请求异常！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // After a successful response, this is the second onComplete the callback
                        // receives.
                        callback.onComplete();
                    }
                });
    }

    /**
     * Works like invoke, but sends a GET and prefixes the failure message before passing it to
     * onError.
     */
    public void invokeGet(Activity mActivity, final RxResultCallback callback) {
        this.mActivity = mActivity;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (!isInternetAvailable()) {
            ToastUtils.showShort("网络未连接！");
            callback.onComplete();
            return;
        }

        // No params are attached, so any query values must already be part of the port URL.
        Observable observable = OkGo.<String>get(port)
                .headers("token", SPUtils.getString(mActivity,"token"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())//在IO线程中，进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        callback.accept();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            callback.onComplete();
                            BaseResponse baseResponse = JSON.parseObject(stringResponse.body(), BaseResponse.class);
                            if (baseResponse.isSuccess()) {
                                callback.onNext(baseResponse.getData(), baseResponse.getMsg());
                            } else {
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                }
                                callback.onError(baseResponse.getData()==null?"无数据返回":baseResponse.getData().toString(),"提示信息："+baseResponse.getMsg());
                            }
                        } catch (Exception e) {
                            callback.onError("数据解析异常","数据异常");
                            ToastUtils.showShort("数据异常！");
                            // Unlike invoke, the response body is not included in this log.
                            LogUtils.e("接口数据异常：", port + "Exception：" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onComplete();
                        callback.onError(e, e.toString());
                        LogUtils.e("连接异常:", e.toString());
                        if (!isInternetAvailable()) {
                            ToastUtils.showShort("请检查网络连接！");
                        } else {
                            ToastUtils.showShort("连接异常！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
    }

    /**
     * 检查网络是否可用
     */
    private boolean isInternetAvailable() {
        // Reads mActivity, so this must not run before invoke or invokeGet has set it;
        // getActiveNetworkInfo is queried twice.
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null ? connectivityManager.getActiveNetworkInfo().isAvailable() : false;
    }

    /**
     * 判断wifi是否可用
     */
    public static boolean isWifiConnected(Context context) {
        // Returns false for a null context or when no Wi-Fi network info exists; otherwise it
        // reports that network's availability.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
