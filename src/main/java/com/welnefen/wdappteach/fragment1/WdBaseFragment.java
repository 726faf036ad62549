/*
 * Adds window dimming, a reusable progress dialog and RxJava disposable tracking to XFragment, and
 * releases the dialog and disposables in onDestroy.
 */
package com.welnefen.wdappteach.fragment1;

import android.app.ProgressDialog;
import android.view.WindowManager;

import com.welnefen.wdappteach.base.libBase.XFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class WdBaseFragment extends XFragment{
    private CompositeDisposable mCompositeDisposable;
    private ProgressDialog mDialog;

    public void getNormalWindBackground() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1;
        context.getWindow().setAttributes(params);
    }

    public void getDarkWindBackground() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // 0.4 leaves the whole window at 40% opacity until getNormalWindBackground sets it back to
        // 1; context must expose getWindow().
        params.alpha = (float) 0.4;
        context.getWindow().setAttributes(params);
    }


    public void showLoginDialog(String message) {
        // The dialog is created once and then reused, and "..." is appended to the message, e.g.
        // "登录" shows as "登录...".
        if (mDialog == null) {
            mDialog = new ProgressDialog(context);
        }
        mDialog.setMessage(message + "...");
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        unSubscribe();
    }

    /**
     * 保存Disposable，onDestroy时统一清除
     *
     * @param disposable
     */
    public void addMyDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear() disposes every added subscription, and setting the field to null lets a
            // later addMyDisposable start a new container.
            mCompositeDisposable.clear();
        }
        mCompositeDisposable = null;
    }


}
