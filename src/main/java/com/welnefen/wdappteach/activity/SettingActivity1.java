/*
 * Runs a settings screen whose contents depend on whether a stored token exists. initData reads
 * "token" from SPUtils once. onResume uses that value to show or hide the password row and to
 * label the button login or logout. Clicks arrive through onClick via SettingActivity1_ViewBinding
 * and open the web agreement pages, about, password change, the update check or login/logout. The
 * update check compares the server's versionCode with the installed one and drives AppUpdatePop
 * from DownloadManager's listener. Logout clears stored values and a database table, then opens
 * LoginActivity.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.UpdateInfoNew;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.push.TagAliasOperatorHelper;
import com.welnefen.wdappteach.ui.TipsDialog;
import com.welnefen.wdappteach.ui.TipsDialog2;
import com.welnefen.wdappteach.ui.pop.AppUpdatePop;
import com.welnefen.wdappteach.utils.AppUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * @des 设置界面
 */

public class SettingActivity1 extends BaseActivity1 {

    protected static final String TAG = "SettingActivity1";
    /**
     * Bound to set_clean_pwd; clicking it runs doLoginInOrOff, and onResume labels it "登录" or
     * "注销".
     */
    @BindView(R.id.set_clean_pwd)
    Button btnLogInOrOff;
    @BindView(R.id.set_modify_pwd)
    RelativeLayout modifyPwd;
    @BindView(R.id.btn_test)
    Button btn_test;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    private boolean isLogOut;
    /**
     * Kept so onDestroy can cancel the dialog if it still exists.
     */
    private TipsDialog2 logOutDialog;
    private TipsDialog2 updateDialog2;
    private TipsDialog updateDialog;

    /**
     * Read once in initData. onResume and doLoginInOrOff both rely on this cached value, and an
     * empty string means not logged in.
     */
    private String mToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting1;
    }

    @Override
    public void initData(Bundle bundle) {
        mToken = SPUtils.getString(this, "token");
        XLog.d(TAG + "-initData--token--" + mToken);
        initTitleBar();
        tvVersionName.setText(AppUtil.getVersionName(this));
    }

    private void initTitleBar() {
        initHeader();
        setTitle("设置");
        setRightBtnVisible(false);
    }

    @Override
    public void setListener() {
        // Set here by hand because the binding class assigns btn_test as a field only, with no
        // click handler.
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagAliasOperatorHelper.getInstance();
                TagAliasOperatorHelper.setAliasStatus(SettingActivity1.this, 2, "19900000000", true);
            }
        });
    }

    /**
     * Clicks reach this method through the listeners SettingActivity1_ViewBinding sets on the ids
     * in this annotation.
     */
    @OnClick({R.id.tv_service_protocol, R.id.privacy_policy, R.id.set_version, R.id.set_about_us, R.id.set_modify_pwd, R.id.set_clean_pwd}) //设置界面
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.set_version:
                checkForceUpdateApp();
                break;
            case R.id.privacy_policy://隐私协议
                // Both agreement pages open WebviewActivity with the URL passed through
                // NetConstant.formatUrl under the key "stydu_h5_url".
                String url_PRI = NetConstant.PRIVACY_POLICY();
                Bundle bundle1 = new Bundle();
                Intent intent1 = new Intent(this, WebviewActivity.class);
                bundle1.putString("stydu_h5_url", NetConstant.formatUrl(url_PRI));
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.tv_service_protocol://服务协议
                String url_SERVER = NetConstant.SERVICE_PROTOCOL();
                Bundle bundle2 = new Bundle();
                Intent intent2 = new Intent(this, WebviewActivity.class);
                bundle2.putString("stydu_h5_url", NetConstant.formatUrl(url_SERVER));
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.set_about_us:
                openActivity(AboutAppActivity.class);
                break;
            case R.id.set_modify_pwd:
                openActivity(ModifyPwdActivity1.class);
                break;
            case R.id.set_clean_pwd:
                doLoginInOrOff();
                break;
        }
    }

    /**
     * 强制更新版本
     */
    private void checkForceUpdateApp() {
        // GET with no parameters; the subscription is handed to addDisposable in onSubscribe, and
        // the result arrives in onNext.
        RemoteInvoke.createRemote(NetConstant.UPDATE_APP_URL_NEW(), null).invokeGet(this, new RxResultCallback() {
            @Override
            public void accept() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o, String msg) {
                // Parses the payload's string form into UpdateInfoNew; a missing or malformed
                // payload throws here, since nothing catches it.
                UpdateInfoNew data = JSON.parseObject(o.toString(), UpdateInfoNew.class);
                final int forceUpdate = data.getIs_force();
                final int versionCode = data.getVersionCode();
                // Server 12 against installed 11 shows the popup, while 11 against 11 shows the
                // latest-version toast. With a higher version but an empty download URL, nothing
                // is shown at all.
                if (versionCode > AppUtils.getAppVersionCode()) {
                    if (TextUtils.isEmpty(data.getDownload_url())) {
                        return;
                    }
                    final AppUpdatePop appUpdatePop = new AppUpdatePop(SettingActivity1.this);
                    // Back can close the popup, but touches outside it neither pass through nor
                    // dismiss it.
                    appUpdatePop.setBackPressEnable(true)//
                            .setOutSideTouchable(false)//
                            .setOutSideDismiss(false)//
                            .setPopupGravity(Gravity.CENTER)//
                            .showPopupWindow();//

                    // Only is_force equal to 1 turns on forced mode; any other value is treated as
                    // optional.
                    appUpdatePop.setForceUpdate(forceUpdate == 1, data.getDescription());

                    appUpdatePop.setOnBtnClickListener(new AppUpdatePop.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(int which) {
                            // Any value other than 888 starts the download and keeps the popup
                            // open; 888 dismisses it.
                            if (which != 888) {
                                // The listener below moves the popup between states: progress and
                                // "下载中..." on start, then back to "立即更新" with the bar hidden on
                                // done, cancel or error.
                                UpdateConfiguration configuration = new UpdateConfiguration()
                                        //下载完成自动跳动安装页面
                                        .setJumpInstallPage(true)
                                        //设置是否显示通知栏进度
                                        .setShowNotification(true)
                                        //设置是否提示后台下载toast
                                        .setShowBgdToast(false)
                                        //设置下载过程的监听
                                        .setOnDownloadListener(new OnDownloadListenerAdapter() {
                                            @Override
                                            public void start() {
                                                appUpdatePop.getProgressView().setVisibility(View.VISIBLE);
                                                appUpdatePop.getProgressView().setMax(100);
                                                appUpdatePop.getConfirmButton().setText("下载中...");
                                            }

                                            @Override
                                            public void downloading(int max, int progress) {
                                                // Converts bytes to a percentage for the bar whose
                                                // max is 100: progress 512 of max 2048 gives 0.25 *
                                                // 100 = 25.
                                                int curr = (int) (progress / (double) max * 100.0);
                                                appUpdatePop.updateProgress(curr);
                                            }

                                            @Override
                                            public void done(File apk) {
                                                // Resets the popup for another attempt; opening the
                                                // installer is left to setJumpInstallPage(true).
                                                appUpdatePop.updateProgress(0);
                                                appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                                appUpdatePop.getConfirmButton().setText("立即更新");
                                            }

                                            @Override
                                            public void cancel() {
                                                appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                                appUpdatePop.getConfirmButton().setText("立即更新");
                                            }

                                            @Override
                                            public void error(Exception e) {
                                                ToastUtils.showShort("下载失败，请重试或在应用宝市场更新");
                                                appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                                appUpdatePop.getConfirmButton().setText("立即更新");
                                            }
                                        });

                                // Downloads data.getDownload_url() into a file named kjkt.apk,
                                // with notification progress shown per the configuration.
                                DownloadManager manager = DownloadManager.getInstance(SettingActivity1.this);
                                manager.setApkName("kjkt.apk")
                                        .setApkUrl(data.getDownload_url())
                                        .setSmallIcon(R.drawable.js_logo)
                                        .setConfiguration(configuration)
                                        .download();
                            } else {
                                appUpdatePop.dismiss();
                            }
                        }
                    });

                } else {
                    ToastUtils.showShort("当前为最新版本");
                }
            }

            // Request failures are ignored, so a failed check gives the user no message.
            @Override
            public void onError(Object e, String msg) {

            }
        });
    }


    private void doLoginInOrOff() {
        // With no token, the button acts as login: it opens LoginActivity and closes this screen.
        if (TextUtils.isEmpty(mToken)) {
            openActivity(LoginActivity.class);
            finish();
        } else {
            // Only the confirm button acts; both cancel callbacks are empty, so they just let the
            // dialog close.
            logOutDialog = new TipsDialog2(this, "确定要离开吗？", "确定", "取消");
            logOutDialog.setCanceledOnTouchOutside(false);
            logOutDialog.show();
            logOutDialog.setClicklistener(new TipsDialog2.ClickListenerInterface() {
                @Override
                public void doCancelIv() {
                }

                @Override
                public void doConfirm() {
                    // Logout writes an empty token and an empty value under "24", sets
                    // "haveLogout" to true, and deletes every RecentUsedAppMode row before opening
                    // login.
                    SPUtils.save(SettingActivity1.this,"token","");//清空内存拿到的token
                    SPUtils.save(SettingActivity1.this,"24","");
                    SPUtils.save(SettingActivity1.this,"haveLogout",true);
                    isLogOut = !isLogOut;
                    MyApp.getInstance().getDaoSession().getRecentUsedAppModeDao().deleteAll();
                    openActivity(LoginActivity.class);
                    finish();
                }
                @Override
                public void doCancelBt() {
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XLog.d(TAG + "-onResume--token--" + mToken);
        // Uses the token cached by initData, so a login finished elsewhere shows up here only
        // after initData runs again.
        modifyPwd.setVisibility(TextUtils.isEmpty(mToken) ? View.GONE : View.VISIBLE);
        btnLogInOrOff.setText(TextUtils.isEmpty(mToken) ? "登录" : "注销");
    }

    @Override
    protected void onDestroy() {
        // Cancels each dialog that was created and drops the reference.
        super.onDestroy();
        if (null != logOutDialog) {
            logOutDialog.cancel();
            logOutDialog = null;
        }
        if (null != updateDialog2) {
            updateDialog2.cancel();
            updateDialog2 = null;
        }
        if (null != updateDialog) {
            updateDialog.cancel();
            updateDialog = null;
        }
    }
}
