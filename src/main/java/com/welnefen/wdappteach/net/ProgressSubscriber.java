/*
 * Subscriber that shows a progress dialog through a ProgressDialogHandler message when it starts,
 * and dismisses it on completion or error. Every error reaches the abstract onError(ApiException),
 * with non-ApiException throwables wrapped first. The handler is given this subscriber as its
 * listener, so it can call onCancelProgress to unsubscribe.
 */
package com.welnefen.wdappteach.net;

import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.utils.ToastUtils;

import rx.Subscriber;

/**
 * 显示加载框的Subscriber，并实现加载框的监听器
 * @param <T>
 */

public abstract class ProgressSubscriber<T> extends Subscriber<T> implements ProgressDialogListener {

    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber() {
        mProgressDialogHandler = new ProgressDialogHandler(false, this);
    }

    private void showProgressDialog(){
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissProgressDialog(){
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Clearing the handler makes dismissal happen only once, so if onError or onCompleted
            // arrives after the other, nothing more is sent.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }



    /**
     * 使用异常引擎接管了异常
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException)e;
            onError(apiException);
            ToastUtils.showShort(apiException.getDisplayMessage());
        }else {
            // Wrapped errors go to the subclass without the toast that an ApiException gets.
            onError(new ApiException(e, 123));
        }
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        // The check keeps repeated cancels from unsubscribing twice.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    protected abstract void onError(ApiException e);

}
