/*
 * Parses an OkGo response body with Gson, then sends it to doSuccess or doFailed by its RhResponse
 * code. The type given to the constructor wins. Otherwise getResponseType reads it from the
 * subclass's generic superclass, and RhResponse is the last fallback. Transport failures go
 * through onError, which shows a network toast after OkGo's own handling.
 */
package com.welnefen.wdappteach.okgo.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.welnefen.wdappteach.okgo.model.RhResponse;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the body with Gson into T (an RhResponse) and reports doSuccess when
 * its code is 200, doFailed otherwise. T is read from the subclass's type argument unless a Type is
 * given.
 */
public abstract class RhBaseCallBack<T> extends AbsCallback<T> {
    protected Activity activity;
    private Type type;

    public RhBaseCallBack(Activity activity) {
        this.activity = activity;
    }

    protected RhBaseCallBack(Activity activity, Type type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // A null body gives null, and onSuccess then routes that to doFailed.
        return new Gson().fromJson(body.string(), getResponseType());
    }

    private Type getResponseType() {
        if (type != null) {
            return type;
        }
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // Example: for new RhDialogCallback<RhResponse<User>>(1, act){}, the superclass is
            // RhDialogCallback<RhResponse<User>>. Its first argument, RhResponse<User>, is a
            // ParameterizedType and is returned, so data parses as User.
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        // Reached when the argument is a type variable, e.g. a subclass that is still generic.
        // Gson then fills data with its generic maps and lists.
        return RhResponse.class;
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        // Anything that is not an RhResponse with code 200 fails, a null body included.
        if (body instanceof RhResponse && ((RhResponse) body).isSuccess()) {
            doSuccess(body);
        } else {
            doFailed(body);
        }
    }

    public abstract void doSuccess(T t);

    /**
     * Shows the server's message, or a plain failure text.
     */
    public void doFailed(T t) {
        // Example: a body with code 500 and an empty msg shows the plain failure text.
        String msg = t instanceof RhResponse ? ((RhResponse) t).getMsg() : null;
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "请求失败" : msg);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        ToastUtils.showShort("网络异常，请稍后重试");
    }
}
