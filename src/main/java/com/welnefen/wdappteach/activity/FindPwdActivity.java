/*
 * First step of password recovery. It checks the phone number, the image captcha and the SMS code
 * entered, asks the server to send the SMS, and then opens FindPwdConfirmActivity with the phone
 * and the code. One deviceId, taken in initData, is used both in the captcha image URL and as
 * "rand" in the SMS request. The countdown on the send button starts when the SMS is requested and
 * is cancelled and finished on a failed reply, a network error, or onDestroy. As a layout
 * listener, the activity moves the form's top margin when the window height changes sharply.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.SmsRespone1;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.library.router.Router;
import com.welnefen.wdappteach.ui.ClearEditText;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.CountDownTimerUtils;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */

public class FindPwdActivity extends BaseActivityN implements View.OnLayoutChangeListener {
    private static final String TAG = "FindPwdActivity";
    @BindView(R.id.activity_view)
    View mainView;
    @BindView(R.id.register_rel_cell)
    View contentView;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    /**
     * Holds the SMS verification code, although its id is cet_pwd_cofirm.
     */
    @BindView(R.id.cet_pwd_cofirm)
    ClearEditText cetCode;
    @BindView(R.id.et_img_code)
    ClearEditText etImgCode;
    /**
     * Clicks on this view arrive through onClick under R.id.btn_confirm.
     */
    @BindView(R.id.btn_confirm) View loginRlyView;
    @BindView(R.id.imgcode)
    ImageView imgcode;

    //验证码发送倒计时
    private CountDownTimerUtils countDownTimer;
    //设备标识，用于获取图形验证码
    private String deviceId;


    @Override
    protected void onResume() {
        super.onResume();
        XLog.d(TAG,"-initData---");
        // Registers the activity as layout listener on the root view so that onLayoutChange sees
        // height changes.
        mainView.addOnLayoutChangeListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // Read once here and reused for every captcha load and SMS request in this activity.
        deviceId = AppUtil.getUniquePsuedoID();
        //初始化倒计时计时器
        //计时器时长与时间间隔（单位：毫秒）
        countDownTimer = new CountDownTimerUtils(btnVerifyCode, 60000, 1000);

        // Loads the first captcha image as soon as the data is set up.
        requestPicCode();
    }

    @Override
    public void setListener() {
    }

    @OnClick({R.id.btn_confirm, R.id.ib_back, R.id.btn_verify_code,R.id.imgcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The checks short-circuit in order: phone, SMS code, captcha. Only the first
                // failing check shows its toast.
                if (checkPhone() && checkVerifyCode()  && checkPicCode()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mcode", UiUtil.getText(cetCode));
                    bundle.putString("username", UiUtil.getText(cetPhone));
                    // The recovery screen opens with keys "mcode" and "username", and this
                    // activity stays on the back stack.
                    Router.newIntent().from(this).to(FindPwdConfirmActivity.class).data(bundle).launch();
                }
                break;
            case R.id.ib_back:
                XLog.d(TAG,"点击退出");
                finish();
                break;
            case R.id.btn_verify_code:
                sendMsmAndGetCode();
                break;
            case R.id.imgcode:
                // Tapping the image loads a new captcha.
                requestPicCode();
                break;
        }
    }

    private void requestPicCode(){
        // The captcha URL does not change while deviceId stays the same, so both caches are
        // skipped to make each load fetch a fresh image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.jiazaizhongchang)
                .error(R.drawable.jiazaizhongchang)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(NetConstant.CAPTCHA_URL()+"?rand="+deviceId).apply(options).into(imgcode);
    }

    /**
     * 发送短信,获取验证码
     */
    private void sendMsmAndGetCode() {
        // Needs only a valid phone and a non-empty captcha, not the SMS code. The countdown starts
        // before the server answers and is reset if the send fails.
        if (checkPhone() && checkPicCode()) {
            countDownTimer.start();
            LogUtil.d("找回密码模块", "find_pwd_verify_code_btn===" + "checkPhone==");
            Map<String, String> smsMap = new HashMap<>();
            smsMap.put("username", UiUtil.getText(cetPhone));
            smsMap.put("code",UiUtil.getText(etImgCode));
            // Same deviceId as in the captcha URL, sent with the captcha text the user typed.
            smsMap.put("rand",deviceId);
            sendVerfiyCodeRequset(smsMap);
        }
    }
    private void sendVerfiyCodeRequset(Map<String, String> smsMap) {
        LogUtil.d("找回密码模块", "sendVerfiyCodeRequset===" + "smsMap==" + smsMap.toString());
        PostRequest request = OkGo.<String>post(NetConstant.FORGET_PWD_SMS()).tag(this);
        // The map is sent as a JSON body serialized with the base activity's Gson.
        request.upJson(getSingleGson().toJson(smsMap));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Any exception while parsing or reading the reply is caught and printed, and
                    // the countdown keeps running.
                    SmsRespone1 respone = JSON.parseObject(response.body(), SmsRespone1.class);
                    String msg;
                    if (respone.isSuccess()) {
                        btnVerifyCode.setClickable(false);
                        ToastUtils.showShort("我们已发送一条验证短信到您的手机,请注意查收");
                    } else {
                        btnVerifyCode.setClickable(true);
                        if (countDownTimer != null) {
                            // cancel stops the ticks. onFinish is then called directly, so the
                            // timer's finishing step runs now instead of after 60 s.
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        msg = respone.getMsg();
                        // A failed reply with an empty message shows no toast, though the
                        // countdown is still reset.
                        if(!TextUtils.isEmpty(msg))
                            ToastUtils.showShort("" + UiUtil.decodeUnicode(respone.getMsg()));//unicode编码的提示信息需解码
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error resets the button and countdown just as a failed reply does,
                // then shows a connection toast.
                btnVerifyCode.setClickable(true);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                ToastUtils.showShort("亲，请检查网络连接");
            }
        });
    }

    //结束倒计时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so the timer no longer updates the button after the activity is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * 验证图形验证码不为空
     */
    private boolean checkPicCode() {
        // Only checks that the field is not empty; the captcha text itself is checked by the
        // server with the SMS request.
        if (TextUtils.isEmpty(UiUtil.getText(etImgCode))){
            ToastUtils.showShort("图形验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 验证输入手机号是否满足条件，输入不合法：不能为空；不满足格式;
     */
    private boolean checkPhone() {
        String textPhone = UiUtil.getText(cetPhone);
        LogUtil.d("找回密码模块", "checkPhone===" + textPhone);
        if (TextUtils.isEmpty(textPhone) || textPhone.equals("")) {
            ToastUtils.showShort("亲，手机号不能为空");
            return false;
        } else if (textPhone.length() != 11) {
            ToastUtils.showShort("亲，手机号为11位");
            return false;
        }

        return true;
    }

    /**
     * 验证验证码是否合法
     *
     * @return 验证码不为空时返回true
     */
    private boolean checkVerifyCode() {
        String textCode = UiUtil.getText(cetCode);

        // Any non-empty text is accepted as the code.
        if (TextUtils.isEmpty(textCode) || textCode.equals("")) {
            ToastUtils.showShort("亲，验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom on either side, such as the first layout pass, is ignored. When the height
        // shrinks by more than the threshold (a third of the screen's height) the margin goes to
        // 110 dp, and when it grows by more it goes back to 160 dp.
        int keyHeight = getResources().getDisplayMetrics().heightPixels / 3;
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            XLog.d(TAG,"onScreenHeightListener--弹出-");
            UiUtil.setMargins(contentView, 0, UiUtil.dp2Px(110), 0, 0);

        }   else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            XLog.d(TAG,"onScreenHeightListener--隐藏-");
            UiUtil.setMargins(contentView, 0, UiUtil.dp2Px(160), 0, 0);

        }
    }
    @Override
    public void setStatusBar() {
        // Translucent status bar with alpha 0 and no view to offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd_wd;
    }
}
