/*
 * Shows the about screen: initData puts the app version name into a format string from resources
 * for the title, then requests the about text from the server and shows it in contentTv when it
 * arrives. The request goes through NetApi and is delivered to a ResultSubscriber, so contentTv
 * has to be looked up before requestAboutAppData runs.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.model.AboutModel;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.LogUtil;

/**
 * 关于app
 */
public class AboutAppActivity extends BaseActivity1 {
    /**
     * Looked up in initData but written later from the network callback, so it is kept as a field
     * rather than a local.
     */
    private TextView contentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("关于");
        setRightBtnVisible(false);
        TextView aboutAppTitleTv = findViewById(R.id.app_about_title_tv);
        String appAboutStr = getResources().getString(R.string.app_version_name);
        contentTv = findViewById(R.id.about_app_tv);

        String versionName = AppUtil.getVersionName(this);
        LogUtil.d("关于app", "versionName==" + versionName);
        // The resource string acts as the format pattern, and versionName fills its placeholder.
        appAboutStr = String.format(appAboutStr, versionName);
        LogUtil.d("关于app", "appAboutStr==" + appAboutStr);
        aboutAppTitleTv.setText(appAboutStr);
        requestAboutAppData();
    }

    // 请求服务数据
    private void requestAboutAppData() {
        NetApi.getInstance().getAboutTextApi()
                .subscribe(new ResultSubscriber<AboutModel>() {
                    @Override
                    public void onNext(AboutModel model) {
                        super.onNext(model);
                        String about = model.getAbout();
                        // The about text is shown after a line break and four tabs, which indent
                        // its first line.
                        contentTv.setText("\n\t\t\t\t" + about);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                    }
                });
    }

    @Override
    public void setListener() {

    }
}
