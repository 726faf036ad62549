/*
 * Shows one notice page in a WebView, using the URL and title passed in the hosting activity's
 * intent extras. initView finds the views and configures the WebView. initData then reads the
 * extras and either loads the URL or shows the empty view when no URL was given. While a page
 * loads, the WebChromeClient hides the WebView behind a spinner dialog. The WebViewClient shows
 * the error view when a load fails, hides it again when the next load starts, and sends tel: links
 * to the system dialer.
 */
package com.welnefen.wdappteach.fragment1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.NoticeContentActivity;
import com.welnefen.wdappteach.utils.LogUtil;

public class NoticeContentFragment1 extends BaseFragment1{
    private LinearLayout webContainer;
    private WebView mWebView;

    private LinearLayout emptyView;
    private View errorView;
    private ProgressDialog pd;
    private String mNoticeUrl;
    private String mNoticeTitle;
    String errorHtml = "<html><body><h1>网络异常</h1></body></html>";
    private String test_url = "http://ol.example/appcenter/message/1032.html";

    @Override
    protected int getContentLayoutRes() {
        return  R.layout.fragment_notice_content;
    }

    /**
     * 获取intent传过来的参数
     */
    protected void getBundleParams() {
        // Casts the host to NoticeContentActivity, so this fragment only works inside that
        // activity; a missing extras bundle leaves both fields null.
        Bundle bundle = ((NoticeContentActivity)getActivity()).getIntent().getExtras();
        if (bundle != null) {
            mNoticeUrl = bundle.getString("noticeUrl");
            mNoticeTitle = bundle.getString(("noticeTitle"));
            LogUtil.d("消息通知内容界面", "来自极光推送:Title : " + mNoticeTitle + "  ===url===" + mNoticeUrl);
        }
        setTitle(mNoticeTitle);
        // Needs initView to have run first, because it toggles emptyView and mWebView; a null or
        // empty URL shows the empty view and loads nothing.
        if (!TextUtils.isEmpty(mNoticeUrl)) {
            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            if (!mNoticeUrl.startsWith("http://") && !mNoticeUrl.startsWith("https://")) {
                mNoticeUrl = "http://"+mNoticeUrl;
            }
            mWebView.loadUrl(mNoticeUrl);
        } else {
            mWebView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        getBundleParams();

    }

    @Override
    protected void initView(View v) {
        webContainer = (LinearLayout) v.findViewById(R.id.frag_rootView_notice_content);
        errorView = v.findViewById(R.id.error_view);
        emptyView = v.findViewById(R.id.emptyView);
        mWebView = v.findViewById(R.id.wv);
        setWebView(mWebView);
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("加载中");
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

    }

    @Override
    public void onClickLeftIv(View view) {
         getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the spinner in case a load was still running, then detaches the WebView from its
        // container before destroying it, so it is out of the view tree when torn down.
        pd.dismiss();
        webContainer.removeAllViews();
        mWebView.destroy();
    }
    protected void setWebView(WebView mWebView) {
        this.mWebView = mWebView;
        mWebView.requestFocus();
        WebSettings settings = mWebView.getSettings();
        // Zoom is enabled but the buttons are hidden, so only pinch zoom works; wide viewport plus
        // overview mode scale the page to fit the screen width.
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染优先级
        settings.setSupportZoom(true);   //支持缩放
        settings.setBuiltInZoomControls(true);// 启用内置缩放
        settings.setDisplayZoomControls(false);// 设置隐藏缩放按钮
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
    }
    public class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            errorView.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // After an error the page stays hidden, because onProgressChanged only shows it at 100
            // when errorView is not visible; onPageStarted clears errorView for the next load.
            mWebView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer with the number filled in, using a NEW_TASK intent; every
            // other link loads in this same WebView, and returning true stops the WebView from
            // handling the URL itself.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else
                view.loadUrl(url);
            return true;
        }
    }
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress below 100 hides the page and shows the spinner; at 100 the spinner closes
            // and the page reappears unless the error view has replaced it.
            if (newProgress < 100) {
                LogUtil.d("消息通知内容界面","mWebView加载");
                mWebView.setVisibility(View.GONE);
                pd.show();
            }else {
                LogUtil.d("消息通知内容界面","mWebView完成");
                pd.dismiss();
                if (errorView.getVisibility() != View.VISIBLE) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
