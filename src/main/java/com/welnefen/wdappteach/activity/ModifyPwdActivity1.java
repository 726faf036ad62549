/*
 * Screen for changing the login password. Tapping confirm first validates the three password
 * fields and then checks that a token is stored. It then encrypts the token and both passwords
 * with SafeUtil, adds the app version and posts the map as a JSON body. A response with status 1
 * replaces the stored token and shows a dialog that opens LoginActivity. Any other status shows
 * the server's message after Unicode decoding.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.TokenInfo1;
import com.welnefen.wdappteach.bean.respone.TokenResponse1;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.utils.SafeUtil;
import com.welnefen.wdappteach.ui.TipsDialog;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ModifyPwdActivity1 extends BaseActivityN {

    private static String TAG = "ModfiyPwdFragment1";
    @BindView(R.id.modfiy_pwd_old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.modfiy_pwd_new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.modfiy_pwd_cofirm_pwd_et)
    EditText mCofirmPwdEt;
    @BindView(R.id.modfiy_pwd_confirm_btn)
    Button mConfirmBtn;

    private String serverPwd ="<server-password>";

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once when the screen is set up and captured by the listener; checkToken tests this
        // value while the request rereads the token from preferences.
        final String token = SPUtils.getString(context, "token");
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确认发送修改密码请求
                System.out.println(TAG+"开始验证密码1");
                // Input is validated before the token, so a logged-out user with bad input sees
                // the input message first.
                if (!checkInput()) return;
                //发送请求修改密码
                if (!checkToken(token)) return;
                // Keys sent: token, oriPassword and newPassword, all encrypted, plus version in
                // plain text.
                Map<String,String > map = new HashMap<>();

                String requestToken = SPUtils.getString(context, "token");
                requestToken = SafeUtil.getInstance().encrypt(requestToken);
                map.put("token",requestToken);

                String oldPassword = UiUtil.getText(mOldPwdEt);
                oldPassword = SafeUtil.getInstance().encrypt(oldPassword);
                map.put("oriPassword",oldPassword);

                String newPassword = UiUtil.getText(mNewPwdEt);
                newPassword = SafeUtil.encrypt(newPassword);
                map.put("newPassword",newPassword);

                String versionName = AppUtil.getVersionName(ModifyPwdActivity1.this);
                map.put("version",versionName);

                System.out.println(TAG+"开始验证密码2");

                sendModfiyRequest(map);
            }
        });
    }

    private boolean checkToken(String token) {
        boolean isCheck = false;
        // An empty token shows a 请登录 toast and sends no request.
        if (token.equals("") || TextUtils.isEmpty(token)) {
            UiUtil.showSingleToast(context, "请登录");

        } else {
            isCheck = true;
        }
        return isCheck;
    }

    private void sendModfiyRequest(Map<String, String> map) {
        LogUtil.d("修改密码", "===sendModfiyRequest===parmsMap===" + map.toString());
        OkHttpUtils.getInstance();
        // postString sends the map serialized by Gson as one JSON body, not as form fields.
        OkHttpUtils
                .postString()
                .headers(UiUtil.addH5Header(this))
                .url(NetConstant.MODIFY_PWD_URL())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtil.showSingleToast(context, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("修改密码", "===response===" + response.toString());
                        // An empty body is treated like a network error.
                        if (TextUtils.isEmpty(response)) {
                            UiUtil.showSingleToast(ModifyPwdActivity1.this, "网络异常");
                        } else {
                            // Gson maps the reply into TokenResponse1; only status and, on
                            // success, the data token are used.
                            TokenResponse1 baseResponse = getSingleGson().fromJson(response, TokenResponse1.class);
                            // Status 1 is the only success value the code checks.
                            if (baseResponse.getStatus() == 1) {
                                //保存新的token
                                String token = ((TokenInfo1) baseResponse.getData()).token;
                                SPUtils.save(context, "token", token);
                                final TipsDialog tipsDialog = new TipsDialog(context, "密码修改成功", "确定");
                                // Touching outside does not close the dialog, so the user must
                                // press a button, and each button moves on to login.
                                tipsDialog.setCanceledOnTouchOutside(false);
                                tipsDialog.show();
                                tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        tipsDialog.dismiss();
                                        // Opens the login screen; this activity is not finished
                                        // here and stays on the back stack.
                                        startActivity(new Intent(context, LoginActivity.class));
                                    }

                                    @Override
                                    public void doCancel() {
                                        tipsDialog.dismiss();
                                        startActivity(new Intent(context, LoginActivity.class));
                                    }
                                });
                            } else {
                                // A failure with an empty msg shows nothing at all.
                                if (!TextUtils.isEmpty(baseResponse.msg)) {
                                    UiUtil.showSingleToast(context, UiUtil.decodeUnicode(baseResponse.msg));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and shows only the first failing rule's toast. Example:
     * old "abc123" with new "abc123" passes both length checks, then hits the equality rule and
     * returns false.
     */
    private boolean checkInput() {
        boolean isCheck = false;
        String old = UiUtil.getText(mOldPwdEt);
        String nNew = UiUtil.getText(mNewPwdEt);
        String cNew = UiUtil.getText(mCofirmPwdEt);
        //先判断老密码
        if (TextUtils.isEmpty(old) || old.equals("") || old.length() < 6 || old.length() > 16) {
            UiUtil.showSingleToast(context, "亲，原密码输入错误，请输入6-16位字符");
        }else{
        //再判断新密码
            if (TextUtils.isEmpty(nNew) || nNew.equals("") || nNew.length() < 6 || nNew.length() > 16) {
                UiUtil.showSingleToast(context, "亲，新密码输入错误，请输入6-16位字符");
            }else if (nNew.equals(old)) {
                //判断新密码是否和老密码不一致，一致提示
                UiUtil.showSingleToast(context, "请设置和原密码不相同的密码");
            }else{
            //再判断确认密码
                if (TextUtils.isEmpty(cNew) || cNew.equals("") || cNew.length() < 6 || cNew.length() > 16) {
                    UiUtil.showSingleToast(context, "亲，确认密码输入错误，请输入6-16位字符");
                }else{
                    //再判断新密码和确认密码是否相同
                    if (!cNew.equals(nNew)) {
                        UiUtil.showSingleToast(context, "亲，确认密码和新密码不一致哦！");
                    }else{
                        isCheck =true;
                    }
                }

            }
        }


        return isCheck;
    }

    @Override
    public void setListener() {

    }


    /**
     * Bound through the binding class to the left_back view; it closes the screen without saving
     * anything.
     */
    @OnClick(R.id.left_back)
    public void onClick() {
        finish();
    }
}
