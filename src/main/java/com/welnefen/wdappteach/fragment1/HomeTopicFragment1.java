/*
 * Hosts a web page for a home-topic screen, loading either a URL or a POST target taken from the
 * HomeTopicActivity intent extras into an X5 WebView. initView wires up the WebView, a JavaScript
 * bridge named "renhe" and the chrome client. initData then reads the extras and loads the page,
 * picks the right-hand share icon and applies the cache setting. Full-screen video state lives in
 * xCustomView: when it is non-null, the video view is shown in video_fullView, and the back key
 * and hideCustomView leave full screen before anything else happens.
 */
package com.welnefen.wdappteach.fragment1;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.HomeTopicActivity;
import com.welnefen.wdappteach.bean.AddressInfoOne;
import com.welnefen.wdappteach.constant.NetConstant;
import com.blankj.utilcode.util.LogUtils;

/**
 * @Description:首页主题第一级界面
 */
public class HomeTopicFragment1 extends WBFragment0 {
    private static final String TAG = "HomeTopicFragment1";
    /**
     * Starts as true; getBundleParams overwrites it from the URL before initData passes it to
     * setWebCache, so the order of those calls matters.
     */
    private boolean isNeedWBCache = true;//是否需要缓存
    private FrameLayout webContainer;
    private String webUrl = "";
    private HomeTopicWebChromeClient xWebChromeClient; //声明一个WebChromeClient
    private View xCustomView; //自定义视图
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback; //声明一个自定义接口
    private WebView mWebView;
    private FrameLayout video_fullView;//视频的全屏view

    /**
     * Needs initView to have run, because mWebView is used directly; the cast assumes the host is
     * a HomeTopicActivity.
     */
    protected void getBundleParams() {
        Bundle bundle = ((HomeTopicActivity) getActivity()).getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString("h5_url");
            bundle.getString("h5_title");
            System.out.println("测试---webUrl---" + webUrl);
            LogUtils.d(TAG, "initView-----webUrl" + webUrl);

            // The cache decision is made before the load; when the URL is empty, no GET load
            // happens and the flag keeps its default of true.
            if (!TextUtils.isEmpty(webUrl)) {
                isNeedWBCache = isNeedWBCache(webUrl);
                mWebView.loadUrl(webUrl, addH5Header());//默认加载网址
                if (webUrl.contains(NetConstant.CENTER_BASE_URL()))//我的网址
                {
                }
            }
            String postUrl = bundle.getString("post_url");
            String postParms = bundle.getString("post_parms");
            LogUtils.d("首页主题", "postUrl===" + postUrl + "===postParms==" + postParms);

            // A POST load happens only when both the URL and the params are present, and it runs
            // after any GET load; the body bytes use the platform's default charset.
            if (!TextUtils.isEmpty(postUrl) && !TextUtils.isEmpty(postParms)) {
                mWebView.postUrl(postUrl, postParms.getBytes());
            }

        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_wv_base_view;
    }

    @Override
    protected void initData() {
        getStateLayout().setState(1);//加载webview
        getBundleParams();
        setRightBtnRes();
        // Must follow getBundleParams, because that call sets isNeedWBCache.
        setWebCache(mWebView, isNeedWBCache, "rh_home_topic_cache");
    }

    private void setRightBtnRes() {
        if (TextUtils.isEmpty(webUrl))
            return;
        // The share icon is shown only for URLs that contain the O2O base URL; otherwise the right
        // icon is left unchanged.
        if (webUrl.contains(NetConstant.getmO2OBaseUrl())) {
            rightIv.setImageResource(R.drawable.mine_share);
            rightIv.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initView(View view) {
        webContainer = view.findViewById(R.id.frag_rootView_notice_content);
        video_fullView = view.findViewById(R.id.video_fullView);
        mWebView = view.findViewById(R.id.wb);

        initSetWBView(mWebView);
        mWebView.addJavascriptInterface(new HomeTopicJsInterface(), "renhe");

        xWebChromeClient = new HomeTopicWebChromeClient();
        mWebView.setWebChromeClient(xWebChromeClient);

        // On the back key, an active full-screen video is closed first and the event is consumed;
        // otherwise the activity is finished and false is returned.
        webContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键具体处理
                    if (inCustomView()) {
                        hideCustomView();
                        return true;
                    }
                    getActivity().finish();
                }
                return false;
            }
        });
    }

    /**
     * 是否需要加载缓存，默认都需要缓存
     *
     * @param webUrl
     * @return
     */
    private boolean isNeedWBCache(String webUrl) {
        // An empty URL counts as cacheable. URLs containing the order, timetable or
        // personal-center addresses return false, and any other URL returns true.
        if (TextUtils.isEmpty(webUrl))
            return true;
        if (webUrl.contains(NetConstant.ORDER_URL()) ||//我的课程
                webUrl.contains(NetConstant.MY_TIMETABLE_URL()) ||//我的课表
                webUrl.contains(NetConstant.CENTER_BASE_URL()) //个人中心
                ) {
            return false;
        }
        return true;
    }

    // 是否显示自定义视频
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    // 全屏时按返加键执行退出全屏方法
    public void hideCustomView() {
        // The chrome client returns early when no video is shown, but the switch to portrait still
        // happens in that case.
        xWebChromeClient.onHideCustomView();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Only the full-screen container is emptied; any exception is printed so that
        // super.onDestroy still runs.
        try {
            if (mWebView != null) {
                video_fullView.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public class HomeTopicWebChromeClient extends MyWebChromeClient {
        private View xProgressVideo;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            mWebView.setVisibility(View.INVISIBLE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                video_fullView.addView(view);
                xCustomView = view;
                xCustomViewCallback = callback;
                titleContainer.setVisibility(View.GONE);
                video_fullView.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onHideCustomView() {
            // Returns early when no custom view is showing, so a second call does nothing.
            if (xCustomView == null)
                return;

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            // Masks FLAG_FULLSCREEN out of the window attributes, clears layout-no-limits and
            // restores portrait, undoing what onShowCustomView set.
            params.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(params);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            titleContainer.setVisibility(View.VISIBLE);
            xCustomView.setVisibility(View.VISIBLE);

            video_fullView.removeView(xCustomView);
            // Cleared before the callback runs, so inCustomView reports false from here on.
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();

            mWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on the first request and then reused for later video loads.
            if (xProgressVideo == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                xProgressVideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xProgressVideo;
        }

    }

    public class HomeTopicJsInterface extends JSCallAndroid {
        @Override
        @JavascriptInterface
        public void getAddress(final String jsonstr, final String urlAddr, final int addressType) {
            LogUtils.d("首页主题界面", "----------webView测试---------getAddress===" + jsonstr.toString() + "==urlAddr==" + urlAddr );
            // Read on the calling thread and captured by the runnable posted below.
            final String user_id = SPUtils.getString(getContext(), "userid");
            SPUtils.getString(getContext(), "crm_stu_id");
            //解析数据
            if (addressType == 1) {
                final AddressInfoOne addressInfoOne = new Gson().fromJson(jsonstr, AddressInfoOne.class);
                LogUtils.d("首页主题界面", "----------webView测试---------getAddress" + "---AddressInfoOne--1===" + addressInfoOne.toString());
                mHandler.post(new Runnable() {
                    public void run() {
                        String postParams = "oid=" + addressInfoOne.oid + "&dist=" + addressInfoOne.dist + "&teac=" + addressInfoOne.teac + "&userid=" + user_id;
                        LogUtils.d("首页主题界面", "----------webView测试---------getAddress" + "---AddressInfoOne--1--2===" + addressInfoOne.toString());
                        goWebViewPost(urlAddr,postParams);
                    }
                });
            }
        }
    }
}
