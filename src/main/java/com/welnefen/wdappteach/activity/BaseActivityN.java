/*
 * Base for the app's screens. It registers each instance with AppManager on creation and removes
 * it on destruction, and reports resume and pause to MobclickAgent. It pins the font scale to the
 * default through getResources and tints the status bar each time a layout is set. The back key is
 * routed into an attached WebView's history, and other screens are started through Router. Rx
 * subscriptions are gathered in one CompositeDisposable, which onDestroy disposes together with
 * the OkGo requests tagged with the activity.
 */
package com.welnefen.wdappteach.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.XActivity;
import com.welnefen.wdappteach.common.AppManager;
import com.welnefen.wdappteach.library.router.Router;
import com.welnefen.wdappteach.utils.LogUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivityN extends XActivity {

    private ProgressDialog pd;
    private CompositeDisposable compositeDisposable;
    /**
     * Static, so every subclass shares it: true between onResume and onPause of whichever screen
     * is visible.
     */
    public static boolean isForeground = false;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo" + ".MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Empty here; subclasses may override both, and onDestroy calls cancelLoading before teardown.
     */
    protected void showLoading() {
    }

    protected void cancelLoading() {
    }

    @Override
    protected void onDestroy() {
        cancelLoading();
        super.onDestroy();

        // Runs after super.onDestroy: subscriptions are disposed, OkGo requests tagged with this
        // activity are cancelled, and the activity leaves AppManager. Any exception is only
        // printed, so destruction still completes.
        try {
            dispose();
            OkGo.getInstance().cancelTag(this);
            AppManager.getAppManager().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPortraitScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtil.d("基类", "---------setPortraitScreen-------------2");
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every layout set by resource id gets a title_blue status bar right after inflation, with
        // an alpha argument of 0.
        super.setContentView(layoutResID);
        setStatusBar();
    }
    public void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_blue), 0);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect: it resets a non-default font scale before
        // the superclass handles the change. The returned object is discarded.
        if (newConfig.fontScale != 1L)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //Changed the font size does not affect the size of the APP font
        if (res.getConfiguration().fontScale != 1L)//非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * WebView whose page history the back key walks; both setters store into it. Null leaves the
     * back key to the superclass.
     */
    private WebView mWebView;

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    public void setWebViewBackPressed(WebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history in mWebView goes one page back and consumes the event. Otherwise,
        // including when no WebView is attached, normal back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView != null && mWebView.canGoBack()) {
                LogUtil.d("基类", "---------返回键-------------");
                mWebView.goBack();// 返回前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void openActivity(Class c) {
        // The three overloads build a Router intent from this activity to c, adding nothing, a
        // whole Bundle, or one string extra.
        Router.newIntent()
                .from(this)
                .to(c)
                .launch();
    }

    @Override
    public void openActivity(Class c, Bundle bundle) {
        Router.newIntent()
                .from(this)
                .to(c)
                .data(bundle)
                .launch();
    }

    @Override
    public void openActivity(Class c, String key, String value) {
        Router.newIntent()
                .from(this)
                .to(c)
                .putString(key, value)
                .launch();
    }


    /**
     * 弹出/隐藏软键盘
     *
     * @param isShowKeyboard 是否显示
     */
    protected void showKeyboard(boolean isShowKeyboard) {
        //获取InputMethodManager服务对象
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput needs a focused view, so without one the keyboard is toggled instead.
        // Hiding also needs a focused view for its window token and does nothing without one.
        if (isShowKeyboard) {
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            } else {
                imm.showSoftInput(this.getCurrentFocus(),0);
            }
        } else {
            if (this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * observable绑定和observer解绑
     * @param d
     */
    public void addDisposable(Disposable d) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(d);
    }

    public void dispose() {
        // A disposed CompositeDisposable disposes anything added later at once, so addDisposable
        // after onDestroy cancels the subscription immediately.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }
}
