/*
 * Shows the page that follows a payment by posting the URL and form data from the
 * PaySuccessActivity intent into a WebView built in code. initView creates the WebView, applies
 * initSetWBView and registers the "renhe" bridge, and initData sends the POST. Through the bridge
 * the page can open a URL in a new HomeTopicActivity, set the screen title and show a toast.
 */
package com.welnefen.wdappteach.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.HomeTopicActivity;
import com.welnefen.wdappteach.activity.PaySuccessActivity;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;

public class PaySucFragment1 extends WBFragment0{
    private static final String TAG = "PaySucFragment1";
    private FrameLayout webContainer;
    private WebView mWebView;

    private String payUrl;
    private String payParms;


    @Override
    protected void initData() {
        getStateLayout().setState(1);
        getBundleParams();
    }

    /**
     * 获取intent传过来的参数
     */
    protected void getBundleParams() {
        // Both extras must be non-empty for the POST; a missing bundle or a missing key leaves the
        // WebView without content. The body is encoded with the platform default charset.
        Bundle bundle = ((PaySuccessActivity)getActivity()).getIntent().getExtras();
        if (bundle != null) {
           payUrl = bundle.getString("pay_success_key");
           payParms = bundle.getString("pay_success_post_params_key");
        }
        LogUtil.d(TAG,"initView===从支付界面过来-----payUrl"+payUrl+"--===payParms=="+payParms);
        if (!TextUtils.isEmpty(payUrl)&&!TextUtils.isEmpty(payParms)) {
            mWebView.postUrl(payUrl, payParms.getBytes());
        }
    }

    @Override
    protected void initView(View v) {
        webContainer = (FrameLayout) v.findViewById(R.id.frag_rootView_notice_content);
        mWebView = new WebView(getContext().getApplicationContext());
        webContainer.addView(mWebView);
        initSetWBView(mWebView);
        mWebView.addJavascriptInterface(new JSCallAndroid(),"renhe");
    }

    @Override
    protected int getContentLayoutRes() {

        return R.layout.fragment_wv_base_view;
    }
    public class JSCallAndroid {

        @JavascriptInterface
        public void goUrl(String urlAddr) {
            LogUtil.d("首页主题界面","----------webView测试---------goUrl==="+urlAddr+"----loginState---"+loginState);
            // Starts the activity directly from the bridge call, not through mHandler, and passes
            // the URL in the h5_url extra.
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
            bundle.putString("h5_url",urlAddr);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        //注意不能漏掉@JavascriptInterface注解，否则无法调用
        @JavascriptInterface
        public void getTitle(String htmlTitle) {
            LogUtil.d("首页主题界面","----------webView测试---------gettitle==htmltitle="+ Html.fromHtml(htmlTitle)+"----loginState---"+loginState);
            // The HTML title is parsed to plain text and trimmed, and setTitle then runs through
            // mHandler.
            final String payitle = Html.fromHtml(htmlTitle).toString().trim();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTitle(payitle);
                    LogUtil.d("首页主题界面","----------webView测试----getTitle-----mHomeContentTitle=="+payitle);
                }
            });
        }
        @JavascriptInterface
        public void showHint(final String tip) {
            LogUtil.d("首页","----webView测试-----showHint---tip--"+tip);
            // The toast is shown from mHandler rather than inside the bridge call.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    UiUtil.showSingleToast(mContext,tip);
                }
            });
        }
    }
}
