/*
 * Hosts an order page in a WebView created in code and gives the page a JavaScript bridge named
 * "renhe". initView builds the WebView, registers the bridge and applies the shared settings from
 * initSetWBView. initData then posts the form data passed in the intent to the given URL. Page
 * scripts call the bridge to load further URLs, set the title, check login state, read stored user
 * details, or pass address data on to a new HomeTopicActivity as a POST. Bridge calls that touch
 * views or the title go through mHandler instead of running in the call itself.
 */
package com.welnefen.wdappteach.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.HomeTopicActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.OrderActivity;
import com.welnefen.wdappteach.bean.AddressInfoTwo;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.HashMap;

public class OrderFragment1 extends WBFragment0{
    private WebView mWebView;
    private FrameLayout webContainer;


    @Override
    protected void initData() {
        getStateLayout().setState(1);
        getBundleParams();
    }
    private void getBundleParams() {
        // Casts the host to OrderActivity. The POST only happens when both postUrl and postParms
        // are non-empty, otherwise the WebView stays blank; the body is the params string encoded
        // with the platform default charset.
        Intent intent = ((OrderActivity)getActivity()).getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String postUrl = bundle.getString("postUrl");
                String postParms = bundle.getString("postParms");
                LogUtil.d("订单页面","postUrl==="+postUrl+"===postParms=="+postParms);
                if (!TextUtils.isEmpty(postUrl)&&!TextUtils.isEmpty(postParms)) {
                    mWebView.postUrl(postUrl, postParms.getBytes());
                }

            }
        }
    }
    @Override
    protected void initView(View v) {
        webContainer = (FrameLayout) v.findViewById(R.id.frag_rootView_notice_content);
        // The WebView is created in code with the application context and added to the container,
        // so the layout itself holds no WebView.
        mWebView = new WebView(getContext().getApplicationContext());
        webContainer.addView(mWebView);
        // Page scripts reach the methods of JSCallAndroid as window.renhe; only methods marked
        // @JavascriptInterface are visible to them.
        mWebView.addJavascriptInterface(new JSCallAndroid(),"renhe");
        initSetWBView(mWebView);

   }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_wv_base_view;
    }
    public class JSCallAndroid {

        @JavascriptInterface
        public void goUrl(final String url) {
            LogUtil.d("订单页面","----------webView测试---------goUrl==="+url+"----loginState---"+loginState);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The page's URL is passed through NetConstant.formatUrl and then loaded in
                    // this same WebView.
                    mWebView.loadUrl(NetConstant.formatUrl(url));
                }
            });

        }
        //注意不能漏掉@JavascriptInterface注解，否则无法调用
        @JavascriptInterface
        public void getTitle(String htmlTitle) {
            LogUtil.d("首页主题","----------webView测试---------gettitle==htmltitle="+ Html.fromHtml(htmlTitle)+"----loginState---"+loginState);
            // The title arrives as HTML, so it is parsed to plain text and trimmed, e.g. "
            // <b>订单</b> " becomes "订单".
            final String mTitle = Html.fromHtml(htmlTitle).toString().trim();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTitle(mTitle);
                }
            });
        }
        //注意不能漏掉@JavascriptInterface注解，否则无法调用
        @JavascriptInterface
        public void getAddress(String addressAll, final String urlAddr, int whoGo) {
            LogUtil.d("订单页面界面","----------webView测试---------getAddress==="+addressAll.toString()+"==urlAddr=="+urlAddr);
            final String user_id = SPUtils.getString(getContext(),"userid");
            final String crm_stu_id = SPUtils.getString(getContext(),"crm_stu_id");
            // Only whoGo 2 is handled: the JSON is parsed into AddressInfoTwo, and any other value
            // does nothing.
            if (whoGo == 2) {
                final AddressInfoTwo adTwo = new Gson().fromJson(addressAll, AddressInfoTwo.class);
                LogUtil.d("订单页面界面","----------webView测试---------getAddress---AddressInfoOne  2==="+adTwo.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Builds a form-encoded body from the parsed fields and the stored ids,
                        // e.g. standard_id=3&stand_price=99&teacher_id=7&...&crm_stu_id=12, and
                        // opens it as a POST in a new screen through goWebViewPost.
                        String postParams = "standard_id="+adTwo.standard_id+"&stand_price="+adTwo.stand_price+"&teacher_id="+adTwo.teacher_id+
                        "&product_type_id="+adTwo.product_type_id+"&school_id="+adTwo.school_id+"&user_id="+user_id+"&crm_stu_id="+crm_stu_id;
                        goWebViewPost(urlAddr,postParams);
                    }
                });

            }
        }
        //是否登陆的回调
        @JavascriptInterface
        public boolean isLogin(String stData,final String stUrl) {
            LogUtil.d("订单页面界面","----------webView测试---------isLogin==="+stData.toString());
            // Without a login this opens the login screen and returns false, whatever stData
            // holds.
            if (!loginState) {
                mContext.startActivity(new Intent(getActivity(), LoginActivity.class));
                return false;
            }
            // When logged in, "xz" returns true only if an email is stored, "st" loads stUrl here
            // (an empty stUrl loads nothing) and returns true, and "sp", an empty stData or any
            // other value all return true.
            if (!TextUtils.isEmpty(stData) && !stData.equals("")) {
                if (stData.equals("xz")) {
                    //已保存邮箱才返回true
                    String em = SPUtils.getString(getContext(),"email");
                    if (!TextUtils.isEmpty(em)&&!em.equals("")) {

                        return true;
                    }else {

                        return false;
                    }
                }else if (stData.equals("st")) {
                //在当前WebView中加载stUrl
                LogUtil.d("订单页面界面","----webView测试-----isLogin---type--" + stData.toString()+"--stUrl-"+stUrl+"---loginState--"+loginState);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(stUrl)||stUrl.equals("")) {
                            return;
                        }
                        mWebView.loadUrl(NetConstant.formatUrl(stUrl));
                    }
                });
                return true;
                }else if (stData.equals("sp")) {
                    return  true;
                }
            }
            return true;
        }
        @JavascriptInterface
        public String getUserInfo() {
            // Returns an empty JSON object when isOwnPage() is false; otherwise it returns a JSON
            // object with email, username and nickName read from preferences.
            if (!isOwnPage()) return "{}";
            LogUtil.d("订单页面界面","----webView测试-----getUserInfo------loginState--"+loginState);
            HashMap userMap = new HashMap();
            userMap.put("email",SPUtils.getString(getContext(), "email"));
            userMap.put("username",SPUtils.getString(getContext(), "username"));
            userMap.put("nickName",SPUtils.getString(getContext(), "nickName"));
            String uerJson = new Gson().toJson(userMap).toString();
            LogUtil.d("订单页面界面","----webView测试-----uerJson--"+uerJson);
            return uerJson;
        }
    }
    @Override
    protected void goWebViewPost(String urlAddr, String postParams) {
        LogUtil.d("订单页面","----------webView测试---goWebViewPost------urlAddr==="+urlAddr+"----postParams---"+postParams);
        Bundle bundle = new Bundle();
        bundle.putString("post_url",urlAddr);
        bundle.putString("post_parms",postParams);
        Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
