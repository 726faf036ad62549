/*
 * Shows the registration agreement in a MyWebView that is built in code with the application
 * context, placed in the container, and given the shared WebView settings in initView.
 */
package com.welnefen.wdappteach.fragment1;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.ui.MyWebView;

/**
 * 用户注册协议
 */

public class RegisterDetailFragment1 extends WBFragment0{
    private FrameLayout webContainer;
    private WebView mWebView;


    @Override
    protected void initData() {
        // Needs initView to have created mWebView first; it sets a fixed title and loads the
        // agreement URL from NetConstant.
        getStateLayout().setState(1);
        setTitle("示例教育注册协议");
        mWebView.loadUrl(NetConstant.REGISTER_RULE_URL());
    }

    @Override
    protected void initView(View v) {
        webContainer = (FrameLayout) v.findViewById(R.id.frag_rootView_notice_content);
        mWebView = new MyWebView(getContext().getApplicationContext());
        webContainer.addView(mWebView);

        initSetWBView(mWebView);

   }
    /**
     * 加载布局
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_wv_base_view;
    }
}
