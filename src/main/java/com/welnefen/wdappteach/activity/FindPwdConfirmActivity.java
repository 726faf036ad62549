/*
 * Second password-recovery step: it checks the two new-password fields locally, then posts phone,
 * new password and verification code as a JSON body to the forgot-password endpoint. Each value is
 * first passed through SafeUtil.encrypt. The reply is parsed on a new thread. Status 1 clears the
 * saved token and opens LoginActivity, any other status shows the server's msg, and a parse
 * failure shows a toast. The phone number and code come from the Intent extras read in initData,
 * so they must be set before onClick builds the request.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.rhcommon.utils.SPUtils;
import com.jaeger.library.StatusBarUtil;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.utils.SafeUtil;
import com.welnefen.wdappteach.ui.ClearEditText;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdConfirmActivity extends BaseActivity1 {
    @BindView(R.id.cet_pwd)
    ClearEditText cetPwd;
    @BindView(R.id.cet_pwd_cofirm)
    ClearEditText cetPwdCofirm;

    /**
     * Verification code and phone number from the starting Intent's extras under the keys "mcode"
     * and "username". Both are sent back to the server, passed through encryption.
     */
    private String mcode;
    private String user_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getExtras returns null when the Intent carried no extras, and then the reads below
        // throw. A missing key leaves its field null.
        Bundle bundle = getIntent().getExtras();
        mcode = bundle.getString("mcode");
        user_name = bundle.getString("username");
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.btn_confirm, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Nothing is sent unless checkPassword passes, and checkPassword has already shown
                // its own toast on failure.
                if (checkPassword()) {
                    HashMap<String, String> postParms = new HashMap<>();
                    postParms.put("phone", SafeUtil.encrypt(user_name));
                    // Takes the confirm field's text as the new password; after checkPassword both
                    // fields hold the same string.
                    postParms.put("newPassword", SafeUtil.encrypt(UiUtil.getText(cetPwdCofirm)));
                    postParms.put("phoneCode", SafeUtil.encrypt(mcode));
                    sendForgetPwdRequest(postParms);
                }
                break;
            case R.id.ib_back:
                XLog.d(TAG, "点击退出", new Object[0]);
                finish();
                break;
        }
    }

    private void sendForgetPwdRequest(HashMap<String, String> postParms) {
        LogUtil.d("找回密码界面2", "sendForgetPwdRequest");
        // Builds a raw-body POST rather than a form post, so the whole map is serialized to JSON
        // below.
        PostStringBuilder url = OkHttpUtils.postString().url(NetConstant.FORGET_PWD_URL());
        url.headers(UiUtil.addH5Header(FindPwdConfirmActivity.this));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Example: the three entries become one JSON object such as
        // {"phone":"…","newPassword":"…","phoneCode":"…"}, each value already encrypted. HashMap
        // fixes no key order.
        url.mediaType(mediaType).content(getSingleGson().toJson(postParms));

        url.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows a toast and leaves the screen open for another
                        // try.
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtil.d("找回密码界面2", "=onResponse==" + response.toString());
                        // Parsing runs off the callback thread; navigation and the msg and
                        // parse-error toasts are posted back to the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    LogUtil.d("找回密码界面2", "=onResponse==jsonObject==" + jsonObject.toString());
                                    // The status must be a JSON integer, and 1 is the only value
                                    // treated as success.
                                    int stat = (int) jsonObject.get("status");
                                    LogUtil.d("找回密码界面2", "=onResponse==status==" + String.valueOf(stat));
                                    if (stat == 1) {
                                        // Overwrites the stored token with an empty string before
                                        // sending the user to LoginActivity.
                                        SPUtils.save(FindPwdConfirmActivity.this, "token", "");
                                        ToastUtils.showShort("修改成功");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                startActivity(new Intent(FindPwdConfirmActivity.this, LoginActivity.class));
                                                // finish removes this screen, so going back from the
                                                // login screen does not return here.
                                                finish();
                                            }
                                        });
                                    } else {
                                        // Any status other than 1 reads msg as a string; an empty
                                        // msg shows nothing.
                                        String msg = (String) jsonObject.get("msg");

                                        if (msg.equals("") || TextUtils.isEmpty(msg)) {
                                            return;
                                        }
                                        UiUtil.getMainHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // msg is passed through UiUtil.decodeUnicode before
                                                // it is shown.
                                                ToastUtils.showShort("" + UiUtil.decodeUnicode(msg));
                                            }
                                        });
                                    }

                                } catch (JSONException e) {
                                    // Malformed JSON is printed and the user sees an error toast.
                                    e.printStackTrace();
                                    UiUtil.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort("网络异常");
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                });
    }

    /**
     * Checks run in order: both fields non-empty, then both 6 to 16 characters long, then equal.
     * The first failing check shows its toast and returns false. Example: "abc12" in either field
     * fails the length check, while "abc123" and "abc124" pass it and fail the match.
     */
    private boolean checkPassword() {
        boolean isSuccessful = false;
        String password = UiUtil.getText(cetPwd);
        String code = UiUtil.getText(cetPwdCofirm);

        if (TextUtils.isEmpty(password) || password.equals("")
                || TextUtils.isEmpty(code) || code.equals("")) {
            UiUtil.showSingleToast(FindPwdConfirmActivity.this, "亲，密码不能为空");
            return isSuccessful;
        }

        if (password.length() < 6 || password.length() > 16
                || code.length() < 6 || code.length() > 16) {
            UiUtil.showSingleToast(FindPwdConfirmActivity.this, "亲，密码长度错误哦，请设置6-16位字符");
            return isSuccessful;
        }

        // Reads both fields again rather than reusing password and code; the values are the same.
        if (!UiUtil.getText(cetPwd).equals(UiUtil.getText(cetPwdCofirm))) {
            UiUtil.showSingleToast(FindPwdConfirmActivity.this, "确认密码与第一次输入密码不一致");
            return isSuccessful;
        }
        isSuccessful = true;
        return isSuccessful;
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar transparent with zero alpha and no offset view.
        StatusBarUtil.setTranslucentForImageViewInFragment(FindPwdConfirmActivity.this, 0, null);
    }
}
