/*
 * Shows the phone and password login form, validates the input, and posts the encrypted
 * credentials to the login URL with a synchronous OkHttp call on a worker thread. The raw response
 * travels back to the main-thread handler as a message with what 10. The handler decrypts and
 * parses it; on status 1 it saves the user's fields to preferences, publishes a LoginInfo,
 * re-initializes the app HTTP client, posts TokenEvent and opens MainActivity after 2200 ms.
 * reClickLoginFlag keeps one attempt in flight: logIn sets it and each result path clears it on
 * the main thread. Debug builds also observe "change_start" to log out and restart.
 */
package com.welnefen.wdappteach.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.libbase.utils.CommonLiveData;
import com.common.rhcommon.utils.SPUtils;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.LoginInfo;
import com.welnefen.wdappteach.bean.LoginModel1;
import com.welnefen.wdappteach.common.AppManager;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.event.BusFactory;
import com.welnefen.wdappteach.model.TokenEvent;
import com.welnefen.wdappteach.utils.SafeUtil;
import com.welnefen.wdappteach.ui.RhDialogHelper;
import com.welnefen.wdappteach.ui.SweetDialogHelper;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.KeyboardChangeListener;
import com.welnefen.wdappteach.utils.SPUtils1;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import polvy_player.download.PolyvDBservice1;
import polvy_player.download.PolyvDownloadInfo1;

/**
 * 登录
 */

public class LoginActivity extends BaseActivityN {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.login_account_et)
    EditText accountEt;
    @BindView(R.id.login_pwd_et)
    EditText pwdEt;
    /**
     * Form container whose top and bottom margins move with the soft keyboard.
     */
    @BindView(R.id.register_rel_cell)
    View loginContentView;
    @BindView(R.id.login_ll)
    RelativeLayout loginBt;
    @BindView(R.id.login_look_pwd_tv)
    LinearLayout lookPwdTv;
    @BindView(R.id.login_register_tv)
    TextView registerTv;
    private KeyboardChangeListener keyboardChangeListener;

    private static final int NOHTTP_LOGIN = 1;


    private ProgressDialog mDialog;     //加载进度条
    private SweetDialogHelper sweetDialogHelper;
    private RhDialogHelper rhDialogHelper;

    /**
     * True while a request is in flight; logIn returns at once when it is set, so repeated taps
     * send nothing.
     */
    private boolean reClickLoginFlag;

    @Override
    protected void onResume() {
        super.onResume();
        // A new keyboard listener is created on each resume.
        onScreenHeightListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The helper belongs to the latest attempt and is only created in logIn, so it may still
        // be null here.
        if (null != rhDialogHelper) {
            rhDialogHelper.destroyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // observeForever is not tied to the lifecycle, so the observer added in debug builds must
        // be removed here or the live data keeps a reference to this activity.
        CommonLiveData.get().withUnPeek("change_start", boolean.class).removeObserver(changeEnvirObserver);
        changeEnvirObserver = null;
    }


    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // %1$s takes the version name as the first argument.
        String format = String.format("版本号：V %1$s 版", AppUtil.getVersionName(this));
        versionTv.setText(format);
        // Prefills the account with the mobile saved by the last successful login.
        String username = SPUtils.getString(this, "username");
        accountEt.setText(username);
        boolean isDebug = AppUtil.isApkDebugable(this);
        if (isDebug) {
            CommonLiveData.get().withUnPeek("change_start", boolean.class).observeForever(changeEnvirObserver);
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Number of retries used after a failed parse; read and bumped only in the handler's catch
     * block.
     */
    int reLoginNum = 0;

    /**
     * Only a true value logs out and restarts the app; false is ignored.
     */
    private Observer changeEnvirObserver = (Observer<Boolean>) changeStart -> {
        if (changeStart) {
            AppUtil.logout();
            AppUtil.reStartApp();
        }
    };


    /**
     * 监听屏幕高度改变
     */
    private void onScreenHeightListener() {
        keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // With the keyboard up, the form gets a 90dp top margin and a bottom margin equal
                // to the keyboard height so it sits above the keys, and the version text and
                // find-password link are hidden to make room; when the keyboard hides, the margins
                // go back to 200dp and 0 and both views show again.
                if (isShow) {
                    //弹出软键盘后，开始对View进行适配
                    UiUtil.setMargins(loginContentView, 0, UiUtil.dp2Px(90), 0, keyboardHeight);
                    versionTv.setVisibility(View.GONE);
                    lookPwdTv.setVisibility(View.GONE);
                } else {
                    UiUtil.setMargins(loginContentView, 0, UiUtil.dp2Px(200), 0, 0);
                    versionTv.setVisibility(View.VISIBLE);
                    lookPwdTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so handleMessage and every posted runnable
     * run there; only messages with what 10, sent by logIn's worker, are handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                // Cleared first so that the retry in the catch block can pass logIn's guard.
                reClickLoginFlag = false;
                Bundle bundle = msg.getData();
                String decryptStr = bundle.getString("content");
                String userPhone = bundle.getString("userPhone");
                String userPwd = bundle.getString("userPwd");
                String teacherId, headPortrait, user_name;
                LoginInfo mLoginInfo;
                LoginModel1 login;
                LoginModel1.DataEntity.UserinfoEntity userinfo;
                String mobile;
                boolean isChangeAccount = false;
                try {
                    SafeUtil safeUtil = SafeUtil.getInstance();
                    // The body is decrypted before parsing; any failure here or in later field
                    // access falls through to the catch block.
                    decryptStr = safeUtil.decrypt(decryptStr);
                    Gson gson = new Gson();
                    login = gson.fromJson(decryptStr, LoginModel1.class);
                    // Status 1 is success; any other status clears the saved token and shows the
                    // server message, with no retry.
                    if (login.getStatus() == 1) {
                        if (rhDialogHelper != null) {
                            rhDialogHelper.doSuccess();
                        }
                        LoginModel1.DataEntity data = login.getData();
                        String token = data.getToken();
                        teacherId = data.getTeacherId();
                        userinfo = data.getUserinfo();
                        mobile = userinfo.getMobile();
                        String crmStuId = userinfo.getCrm_stu_id();
                        String uid = userinfo.getUserid();
                        String ucId = userinfo.getUc_id();
                        String cloudccId = userinfo.getCloudcc_id();
                        // 与上次登录账号不同时清除之前账号缓存的视频
                        if (!mobile.equals((String) SPUtils.get(LoginActivity.this, "username", ""))) {
                            clearOldVideoed();
                            isChangeAccount = true;
                        }

                        // Saved on every success, so the flag describes only the latest login.
                        SPUtils.save(LoginActivity.this, "is_change_account", isChangeAccount);

                        SPUtils.save(LoginActivity.this, "email", userinfo.getEmail());
                        SPUtils.save(LoginActivity.this, "username", mobile);
                        SPUtils.save(LoginActivity.this, "crm_stu_id", crmStuId);
                        SPUtils.save(LoginActivity.this, "userid", ucId);
                        SPUtils.save(LoginActivity.this, "teacher_id", teacherId);
                        SPUtils.save(LoginActivity.this, "uc_id", ucId);
                        SPUtils.save(LoginActivity.this, "cloudcc_id", cloudccId);
                        SPUtils.save(LoginActivity.this, "token", token);
                        // Concatenating with "" turns a null head image into the text "null".
                        headPortrait = userinfo.getHeadimg() + "";
                        SPUtils.save(LoginActivity.this, "user_portrait", headPortrait);
                        user_name = userinfo.getName();
                        SPUtils.save(LoginActivity.this, "nickName", user_name);

                        mLoginInfo = new LoginInfo();
                        mLoginInfo.headimg = headPortrait;
                        mLoginInfo.mobile = mobile;
                        mLoginInfo.user_name = user_name;
                        mLoginInfo.token = token;
                        mLoginInfo.user_id = uid;
                        // The same user info is kept both in persisted storage and in
                        // MyApp.userBase.
                        SPUtils1.getInstance().saveObject("app_login_user_basic", mLoginInfo);
                        MyApp.userBase = mLoginInfo;
                        // Runs only after the token and user info are stored.
                        MyApp.getInstance().initOkHttp();
                        BusFactory.getBus().postSticky(new TokenEvent(true));
                        // Waits 2200 ms before opening MainActivity, leaving time for the success
                        // dialog; finish() then removes the login screen from the back stack.
                        // onBackPressed clears this pending runnable.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            }
                        }, 2200);
                    } else {
                        SPUtils.save(LoginActivity.this, "token", "");
                        if (rhDialogHelper != null) {
                            rhDialogHelper.doFailed(login.getMsg() + "");
                        }

                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        // On a decrypt, parse or null-field failure, logIn is retried while
                        // reLoginNum is 0, 1 or 2, so there are three retries. After that the
                        // token is cleared. The counter is never reset in this class, so the
                        // budget covers the whole activity lifetime.
                        // This attempt's dialog is failed before a retry opens its own.
                        if (rhDialogHelper != null) {
                            rhDialogHelper.doFailed("获取数据失败!");
                        }
                        if (reLoginNum <= 2) {
                            reLoginNum++;
                            logIn(userPhone, userPwd);
                        } else {
                            SPUtils.save(LoginActivity.this, "token", "");
                            ToastUtils.showLong("获取数据失败");
                            MyApp.userBase.clear();
                        }


                    } catch (Exception e1) {
                        // Reached only if the retry or the cleanup itself throws; the dialog then
                        // shows a network error.
                        e1.printStackTrace();
                        if (rhDialogHelper != null) {
                            rhDialogHelper.onError("网络异常");
                        }
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_wd;
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. Both fields are trimmed;
     * the phone must be exactly 11 characters (length only) and the password 6 to 18 characters.
     * For example, " ab12cd " trims to 6 characters and passes, while "ab12c" has 5 and is
     * rejected.
     */
    private void checkInputAndLogin() {
        String phone = accountEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("亲，手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("亲，手机号为11位");
            return;
        }
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("亲，密码不能为空");
            return;
        }

        if (pwd.length() > 18 || pwd.length() < 6) {
            ToastUtils.showShort("亲，密码输入不正确，请输入6-18位密码");
            return;
        }

        logIn(phone, pwd);
    }


    private void logIn(final String userPhone, final String userPwd) {
        if (reClickLoginFlag) {
            return;
        }
        reClickLoginFlag = true;
        showKeyboard(false);

        // Each attempt gets its own dialog helper, which the handler and the error runnables later
        // complete.
        rhDialogHelper = new RhDialogHelper(LoginActivity.this, 1);

        final Map<String, String> params = new HashMap<>();
        params.put("username", SafeUtil.encrypt(userPhone));
        params.put("password", SafeUtil.encrypt(userPwd));
        params.put("device_id", JPushInterface.getRegistrationID(this));
        params.put("device_name", "android");
        params.put("version", AppUtil.getVersionName(this));

        // The call is synchronous, so it runs on a worker thread; Android does not allow network
        // access on the main thread.
        new Thread() {//开启线程

            @Override
            public void run() {
                String content;//声明一个String类型对象，用于接收解析之后的内容
                OkHttpClient okHttpClient = new OkHttpClient();//创建OkHttpClient对象

                // The form fields are the encrypted username and password, the push registration
                // id as device id, the fixed device name and the app version.
                FormBody.Builder builder1 = new FormBody.Builder()
                        .add("username", SafeUtil.encrypt(userPhone))
                        .add("password", SafeUtil.encrypt(userPwd))
                        .add("device_id", JPushInterface.getRegistrationID(LoginActivity.this))
                        .add("device_name", "android")
                        .add("version", AppUtil.getVersionName(LoginActivity.this));
                FormBody formBody = builder1
                        .build();
                Request request = new Request.Builder()
                        .url(NetConstant.LOGIN_URL())
                        .post(formBody)
                        .build();
                /**
                 * 同步请求
                 */
                try {
                    Response response = okHttpClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        Headers them = response.headers();
                        HttpUrl url = request.url();

                        // Cookies come from the response's Set-Cookie headers. Each is saved under
                        // the same "login_cookie" key, so only the last one's text remains.
                        List<Cookie> cookies = Cookie.parseAll(url, them);
                        if (cookies != null) {
                            for (Cookie c : cookies) {
                                SPUtils.save(MyApp.instance, "login_cookie", c.toString());
                            }
                            CookieJar cj = okHttpClient.cookieJar();

                            cj.saveFromResponse(url, cookies);
                        }


                        //解析传回来的内容
                        content = response.body().string();

                        // The credentials travel with the content so that a parse failure can
                        // retry with the same phone and password.
                        Message uMessage = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("content", content);
                        bundle.putString("userPhone", userPhone);
                        bundle.putString("userPwd", userPwd);
                        uMessage.setData(bundle);
                        uMessage.what = 10;
                        handler.sendMessage(uMessage);
                    } else {
                        // For a non-2xx status, the status message is read and the response is
                        // closed; then, on the main thread, the flag is cleared and the error
                        // shown.
                        final String errorMsg = response.message();
                        response.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                reClickLoginFlag = false;
                                if (rhDialogHelper != null) {
                                    rhDialogHelper.onError(errorMsg);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Connection failures and timeouts land here; the flag is reset on the main
                    // thread so the user can try again.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            reClickLoginFlag = false;
                            if (rhDialogHelper != null) {
                                rhDialogHelper.onError("网络异常");
                            }
                        }
                    });
                }
            }
        }.start();
    }


    /**
     * The find-password view opens FindPwdActivity, and the login view runs validation before
     * logIn.
     */
    @OnClick({R.id.login_look_pwd_tv, R.id.login_ll, R.id.login_register_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_look_pwd_tv:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            case R.id.login_ll:
                checkInputAndLogin();
                break;
        }
    }


    /**
     * 清除缓存视频
     */
    private void clearOldVideoed() {
        // Runs on a worker thread: it reads the stored download records, deletes each video by its
        // id and removes its record; null entries are skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PolyvDBservice1 bservice = new PolyvDBservice1(LoginActivity.this);
                LinkedList<PolyvDownloadInfo1> downloadFiles = bservice.getDownloadFiles();
                for (int i = 0; i < downloadFiles.size(); i++) {
                    PolyvDownloadInfo1 downloadInfo = downloadFiles.get(i);
                    if (null != downloadFiles.get(i)) {
                        String videoId = downloadInfo.getVid();
                        int bitrate = downloadInfo.getBitrate();
                        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoId,
                                bitrate);
                        PolyvDownloader.deleteVideo(videoId);
                        bservice.deleteDownloadFile(downloadInfo);
                    }
                }
            }
        }).start();
    }


    @Override
    public void onBackPressed() {
        // After the default handling, all pending handler work, including the delayed start of
        // MainActivity, is dropped before the whole app exits.
        super.onBackPressed();
        ToastUtils.showShort("退出应用");
        handler.removeCallbacksAndMessages(null);
        AppManager.getAppManager().appExit(this);
    }
}
