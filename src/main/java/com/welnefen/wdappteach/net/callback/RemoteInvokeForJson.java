/*
 * Posts paramList as a JSON body to the URL in port, with a token header from shared preferences,
 * and parses the reply into BaseResponseForJson. The steps otherwise match the form-based request
 * flow. The activity is stored first, and the call stops early if the activity is finishing or
 * there is no network. The request runs on IO and results arrive on the main thread. A delivered
 * flag keeps an exception thrown from a successful onNext from also being reported as a parse
 * error.
 */
package com.welnefen.wdappteach.net.callback;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.common.rhcommon.utils.SPUtils;
import com.google.gson.Gson;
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

public class RemoteInvokeForJson {
    /**
     * Assigned in invoke before isInternetAvailable reads it.
     */
    private Activity mActivity;
    private String port;
    /**
     * Created lazily by getSingleGson and reused for every later serialization by this instance.
     */
    private Gson mGson;
    private Map<String, String> paramList;

    public static RemoteInvokeForJson createRemote(String port, Map<String, String> paramList) {
        // A new instance per call, so each request keeps its own activity and Gson.
        return new RemoteInvokeForJson(port, paramList);
    }

    private RemoteInvokeForJson(String port, Map<String, String> paramList) {
        this.port = port;
        this.paramList = paramList;
    }


    public void invoke(Activity mActivity, final RxResultCallback callback) {
        this.mActivity = mActivity;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (!isInternetAvailable()) {
            ToastUtils.showShort("网络未连接！");
            callback.onComplete();
            return;
        }

        // The params map is serialized to JSON by Gson and sent as the raw request body instead of
        // as form fields.
        Observable observable = OkGo.<String>post(port)
                .headers("token", SPUtils.getString(mActivity,"token"))
                .upJson(getSingleGson().toJson(paramList))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The IO subscribeOn governs the network call; the later main-thread subscribeOn moves the
        // doOnSubscribe callback onto the UI thread.
        observable.subscribeOn(Schedulers.io())//在IO线程中，进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        callback.accept();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Set just before callback.onNext, so the catch can tell a parse failure
                        // from an exception thrown by the success handler.
                        boolean delivered = false;
                        try {
                            callback.onComplete();
                            // Malformed or empty bodies throw here or on the next line and reach
                            // the catch with delivered still false.
                            BaseResponseForJson baseResponse = JSON.parseObject(stringResponse.body(), BaseResponseForJson.class);
                            if (baseResponse.isSuccess()) {
                                delivered = true;
                                callback.onNext(baseResponse.getData(), baseResponse.getMsg());
                            } else {
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                }
                                callback.onError(baseResponse.getData()==null?"无数据返回":baseResponse.getData().toString(),baseResponse.getMsg());
                            }
                        } catch (Exception e) {
                            // When the handler has already received the data, the exception is
                            // only logged; otherwise the caller gets onError and a toast.
                            if (!delivered) {
                                callback.onError("数据解析异常","数据异常");
                                ToastUtils.showShort("数据异常！");
                            }
                            LogUtil.e("接口数据异常：", port + "Exception：" + e.toString()+"----数据："+stringResponse.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller gets onComplete first, then onError with the Throwable as
                        // data.
                        callback.onComplete();
                        callback.onError(e, e.toString());
                        LogUtil.e("连接异常:", e.toString());
                        if (!isInternetAvailable()) {
                            ToastUtils.showShort("请检查网络连接！");
                        } else {
                            ToastUtils.showShort("连接异常！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Follows the onComplete already sent in onNext, so a successful request
                        // completes twice.
                        callback.onComplete();
                    }
                });
    }
    /**
     * 首次使用时创建Gson实例，之后复用
     */
    protected Gson getSingleGson() {
        // Creation is lazy, so a Gson object exists only once a request has actually been built.
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * 检查网络是否可用
     */
    private boolean isInternetAvailable() {
        // Depends on mActivity having been set by invoke; a null active network counts as
        // unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null ? connectivityManager.getActiveNetworkInfo().isAvailable() : false;
    }

    /**
     * 判断wifi是否可用
     */
    public static boolean isWifiConnected(Context context) {
        // False for a null context or missing Wi-Fi info; otherwise the Wi-Fi network's
        // availability.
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
