/*
 * Puts the payroll web page behind two checks on the stored phone: an image captcha and an SMS
 * code. initData reads username and uc_id from preferences and loads the captcha. The send button
 * posts the captcha text to request an SMS and runs a countdown. Submit posts the encrypted phone
 * and SMS code, and a status of 1 opens the payroll URL in WebviewActivity. phone, ucId and
 * countDownTimer are set in initData and shared by every later step.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.rhcommon.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.SmsRespone1;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.utils.SafeUtil;
import com.welnefen.wdappteach.ui.ClearEditText;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.CountDownTimerUtils;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayrollActivity extends BaseActivity1 {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.payroll_tip)
    TextView payrollTip;
    @BindView(R.id.photo_code)
    ClearEditText photoCode;
    @BindView(R.id.photo_code_img)
    ImageView photoCodeImg;
    @BindView(R.id.phone_code)
    ClearEditText phoneCode;
    @BindView(R.id.bt_sendcode)
    Button btSendcode;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Sent as plain username for the SMS request, encrypted for the code check, and appended
     * unchanged to the payroll URL.
     */
    private String phone;
    private String ucId;
    private CountDownTimerUtils countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payroll;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Built with the send button, 60000L and 1000L. It is started in getPhoneCode and stopped
        // after a failed SMS request or in onDestroy.
        countDownTimer = new CountDownTimerUtils(btSendcode, 60000L, 1000L);
        phone = SPUtils.getString(PayrollActivity.this, "username");
        ucId = SPUtils.getString(PayrollActivity.this, "uc_id");
        requestPicCode();
    }

    private void initTitleBar() {
        initHeader();
        setTitle("我的工资");
        setRightBtnVisible(false);
    }

    @Override
    public void setListener() {

    }

    private void requestPicCode() {
        // Placeholder and error use the same drawable, and both caches are skipped, so each load
        // fetches a new image from the server.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.jiazaizhongchang).error(R.drawable.jiazaizhongchang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        // random query value keeps the captcha from being served from cache
        Glide.with (this).load (NetConstant.CAPTCHA_URL() + "?" + (int) (Math.random() * 1000)).apply (options).into(photoCodeImg);
    }

    @OnClick({R.id.photo_code_img, R.id.bt_sendcode, R.id.bt_submit})
    public void onViewClicked(View view) {
        // All three bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.photo_code_img:
                requestPicCode();
                break;
            case R.id.bt_sendcode:
                getPhoneCode();
                break;
            case R.id.bt_submit:
                checkCode();
                break;
        }
    }

    private void checkCode() {
        // checkCodeIsEmpty returns true when the field has text, so this returns early only when
        // the SMS code is empty.
        if (!checkCodeIsEmpty(phoneCode)) return;

        Map<String, String> param = new HashMap<>();
        // Phone and SMS code go through SafeUtil.encrypt, while version is sent as is. The map is
        // serialized into the JSON body.
        param.put("phone", SafeUtil.encrypt(phone));
        param.put("mcode", SafeUtil.encrypt(UiUtil.getText(phoneCode)));
        param.put("version", AppUtil.getVersionName(this));
        OkGo.<String>post(NetConstant.CHECK_MCODE_URL())
                .tag(this)
                .upJson(getSingleGson().toJson(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // A missing status key, or a value that is not an Integer, throws here
                            // and ends in the catch below with only a stack trace.
                            int status = (Integer) json.get ("status");

                            if (status == 1) {
                                // For ucId 7 and phone 123, this appends ?uc_id=7&phone=123 to
                                // PAYROLL_URL().
                                String url = NetConstant.PAYROLL_URL() + "?uc_id=" + ucId + "&phone=" + phone;
                                Bundle bundle = new Bundle();
                                bundle.putString("stydu_h5_url", url);
                                openActivity(WebviewActivity.class, bundle);
                            } else {
                                String msg = (String) json.get ("msg");
                                // An empty message is skipped, so a rejection that carries no text
                                // gives the user no feedback.
                                if (TextUtils.isEmpty(msg)) return;

                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request failure ends in one fixed toast, and the response body is
                        // not read.
                        ToastUtils.showShort("亲，请检查网络连接");
                    }
                });
    }

    private boolean checkCodeIsEmpty(EditText code) {
        // Shows a toast and returns false when the field is empty, and returns true otherwise.
        // Callers stop on false.
        if (TextUtils.isEmpty(UiUtil.getText(code))) {
            ToastUtils.showShort("亲，验证码不能为空");
            return false;
        }

        return true;
    }

    private void getPhoneCode() {
        // The captcha must be filled in before the timer starts or any request goes out.
        if (!checkCodeIsEmpty(photoCode)) return;

        // Starts before the request is sent. A rejected reply or a network error stops it below.
        countDownTimer.start();

        Map<String, String> param = new HashMap<>();
        param.put("username", phone);
        param.put("code", UiUtil.getText(photoCode));
        OkGo.<String>post(NetConstant.FORGET_PWD_SMS())
                .tag(this)
                .upJson(getSingleGson().toJson(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A body that fastjson cannot map throws here and is caught below,
                            // which leaves the countdown running.
                            SmsRespone1 respone = JSON.parseObject(response.body(), SmsRespone1.class);
                            if (respone.isSuccess()) {
                                // Once the SMS is sent, tapping the captcha no longer reloads it.
                                // A rejection below makes it tappable again.
                                photoCodeImg.setClickable(false);
                                ToastUtils.showShort("我们已发送一条验证短信到您的手机,请注意查收");
                            } else {
                                photoCodeImg.setClickable(true);
                                if (countDownTimer != null){
                                    // cancel stops the ticks. onFinish is then called directly, so
                                    // the timer's end handling runs at once rather than after the
                                    // full 60000.
                                    countDownTimer.cancel();
                                    countDownTimer.onFinish();
                                }
                                if (!TextUtils.isEmpty(respone.getMsg())) {
                                    // The message is passed through UiUtil.decodeUnicode before it
                                    // is shown. The empty-string prefix only makes the argument a
                                    // String.
                                    ToastUtils.showShort("" +UiUtil.decodeUnicode (respone.getMsg()));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        ToastUtils.showShort("亲，请检查网络连接");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from ticking against the send button after the activity
        // is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
