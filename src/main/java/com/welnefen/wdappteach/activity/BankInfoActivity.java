/*
 * Shows and edits the user's bank card details. On initData the screen posts for the saved record,
 * decrypts and parses the reply, and fills the five fields. The server's is_bank flag decides
 * whether the fields are unlocked with a visible submit button or locked with the button hidden.
 * While a card number is typed, the bank name field is filled from a lookup on that number. A
 * submit click checks the fields in a fixed order and stops at the first problem with a dialog,
 * otherwise it posts the values as JSON and closes the screen a little after a success reply.
 */
package com.welnefen.wdappteach.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.BankInfo;
import com.welnefen.wdappteach.model.BankInfoSubmit;
import com.welnefen.wdappteach.utils.SafeUtil;
import com.welnefen.wdappteach.ui.DialogHelper;
import com.welnefen.wdappteach.ui.LoadingDialog;
import com.welnefen.wdappteach.ui.RhDialogHelper;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.BankCardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行信息
 */
public class BankInfoActivity extends BaseActivity1 {

    @BindView(R.id.bank_num_edit)
    EditText bankNumEdit;
    @BindView(R.id.bank_name_edit)
    EditText bankNameEdit;

    @BindView(R.id.name_edit)
    EditText nameEdit;

    @BindView(R.id.phone_edit)
    EditText phoneEdit;

    @BindView(R.id.user_id_edit)
    EditText userIdEdit;

    @BindView(R.id.bank_info_sumbit_btn)
    Button sumbitBtn;

    /**
     * Holds the last is_bank value from the server; only 0 is treated as editable, any other value
     * (the default 1 included) as locked.
     */
    private int isModify = 1;
    /**
     * Recreated on each requestBankInfo call and told the outcome through doSuccess or doFailed.
     */
    private RhDialogHelper initDialogHelper;

    //弹窗
    private AlertDialog.Builder builder;
    private String token;
    private String stuId;
    /**
     * Assigned only by createLoadingDialog and read by dismissLoadDialog.
     */
    private LoadingDialog progressDialog;
    /**
     * Recreated with the argument 5 for each submission that passes validation.
     */
    private RhDialogHelper submitDialogHelper;
    /**
     * Rebuilt on every submit click and used to show the first validation message found.
     */
    private DialogHelper checkSubmitDialog;
    /**
     * Used to delay finish after a successful submit, so the success dialog stays visible first.
     */
    private Handler mHandler = new Handler();

    /**
     * Posts with no body to the info endpoint, tagged with this activity. The reply body is
     * encrypted text that SafeUtil.decrypt turns into JSON before Gson maps it onto BankInfo.
     */
    private void requestBankInfo() {
        initDialogHelper = new RhDialogHelper(this);
        OkGo.<String>post(NetConstant.GET_BANK_INFO())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is decrypted before it is parsed. Any exception from
                            // decryption, parsing or a missing data block shows the failure
                            // dialog, and the fields keep their layout state.
                            String result = SafeUtil.decrypt(response.body());
                            LogUtils.d("---银行信息----",result);
                            BankInfo bankInfo = getSingleGson().fromJson(result, BankInfo.class);
                            LogUtils.d("银行信息",bankInfo.toString());
                            // Only code 200 counts as success; any other code shows the same
                            // failure text as an exception does.
                            if (bankInfo.getCode() == 200) {
                                //成功
                                if (initDialogHelper != null) {
                                    initDialogHelper.doSuccess();
                                }

                                BankInfo.DataEntity.InfoEntity info = bankInfo.getData().getInfo();
                                // For example, is_bank 0 unlocks all five fields and shows the
                                // button, while 1 locks them all and hides it.
                                isModify = bankInfo.getData().getIs_bank();
                                if (isModify == 0) {//可编辑
                                    // Each setModify also requests focus, so after this run of
                                    // calls userIdEdit, the last one called, is the field that
                                    // ends up holding focus.
                                    setModify(bankNameEdit);
                                    setModify(bankNumEdit);
                                    setModify(phoneEdit);
                                    setModify(nameEdit);
                                    setModify(userIdEdit);
                                    sumbitBtn.setVisibility(View.VISIBLE);
                                } else {
                                    setNotModify(bankNameEdit);
                                    setNotModify(bankNumEdit);
                                    setNotModify(phoneEdit);
                                    setNotModify(nameEdit);
                                    setNotModify(userIdEdit);
                                    sumbitBtn.setVisibility(View.GONE);
                                }

                                String bank_card = info.getBANK_CARD();
                                String user_bank = info.getUSER_BANK();
                                String bank_tel = info.getBANK_TEL();
                                String id_card = info.getID_CARD();
                                String user_name = info.getUSER_NAME();
                                // A saved card number locks the bank name even when is_bank is 0.
                                // This only blocks typing; setText, as used by the card number
                                // watcher, can still change it.
                                if (!TextUtils.isEmpty(bank_card)) {
                                    setNotModify(bankNameEdit);
                                }
                                // The five fields are filled together, and only when the saved
                                // bank name is non-empty. If the card number watcher is already
                                // registered, setting the number on the next line can replace the
                                // bank name just written with the name looked up from that number.
                                if (!user_bank.isEmpty()) {
                                    bankNameEdit.setText(user_bank);
                                    bankNumEdit.setText(bank_card);
                                    phoneEdit.setText(bank_tel);

                                    nameEdit.setText(user_name);
                                    userIdEdit.setText(id_card);
                                }
                            } else {
                                //失败
                                if (initDialogHelper != null) {
                                    initDialogHelper.doFailed("获取信息失败");
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.d("银行信息", e.toString());
                            if (initDialogHelper != null) {
                                initDialogHelper.doFailed("获取信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        setModify(bankNameEdit);
                        setModify(bankNumEdit);
                        setModify(phoneEdit);
                        setModify(nameEdit);
                        setModify(userIdEdit);
                        sumbitBtn.setVisibility(View.VISIBLE);
                        ToastUtils.showShort("网络异常，与服务器连接失败，请重试！");
                    }
                });
    }

    /**
     * Clearing both focus flags stops the field from taking input or opening the keyboard, while
     * its text stays visible and can still be set in code.
     */
    private void setNotModify(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Touch-mode focusability is restored first so the field can take focus from a tap.
     * requestFocus then moves the cursor into it.
     */
    private void setModify(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("银行信息");
        setRightBtnVisible(false);
        requestBankInfo();
    }

    @Override
    public void setListener() {
        bankNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d(s.toString() + "sssssssssssssssss");
                // Numbers shorter than five characters are not looked up: "6222" returns here,
                // while "62220" goes on to the lookup.
                if(s.toString().length()<5){
                    return;
                }
                String nameOfBank = BankCardUtils.getDetailNameOfBank(s.toString());
                LogUtils.d(nameOfBank +"nameOfBank");
                // A null or empty lookup result leaves the bank name field as it was.
                if (nameOfBank != null && !nameOfBank.isEmpty()) {
                    // Only a result containing "·" is used, and the part before the first "·"
                    // becomes the bank name; for example "A·B" writes "A". A result without "·"
                    // changes nothing.
                    if (nameOfBank.contains("·")) {
                        String[] split = nameOfBank.split("·");
                        bankNameEdit.setText(split[0]);
                        LogUtils.d(UiUtil.getText(bankNameEdit)+"UiUtil.getText(bankNameEdit)");
                    }
                }
            }
        });
    }

    @OnClick(R.id.bank_info_sumbit_btn)
    public void onViewClicked() {
        checkSubmitDialog = new DialogHelper(this);
        checkSubmitDialog.setTitle("提示");
        if (UiUtil.getText(bankNumEdit).isEmpty()) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("银行卡号为空!");
            }
            return;
        }
        if (UiUtil.getText(bankNameEdit).isEmpty()) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("银行卡开户行为空!");
            }
            return;
        }
        if (UiUtil.getText(nameEdit).isEmpty()) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("银行卡开户人姓名为空!");
            }
            return;
        }
        if (UiUtil.getText(phoneEdit).isEmpty()) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("手机号码为空!");
            }
            return;
        }
        // Only the length is checked here, so it must be exactly 11 characters; a 10 character
        // entry fails, while any 11 characters pass.
        if (UiUtil.getText(phoneEdit).length() != 11) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("手机号错误!");
            }
            return;
        }
        if (UiUtil.getText(userIdEdit).isEmpty()) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("身份证号码为空!");
            }
            return;
        }
        //校验银行卡信息
        if (!BankCardUtils.checkBankCard(UiUtil.getText(bankNumEdit))) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("请检查银行卡号，输入正确的银行卡!");
            }
            return;
        }
        //验证身份证号码
        if (!UiUtil.isIDCard(UiUtil.getText(userIdEdit))) {
            if (checkSubmitDialog != null) {
                checkSubmitDialog.createDialogMsg("请检查身份证号，输入正确的身份证卡!");
            }
            return;
        }
        //post请求
        Map<String, String> map = new HashMap<>();
        map.put("bank_name", UiUtil.getText(bankNameEdit));
        map.put("bank_card", UiUtil.getText(bankNumEdit));
        map.put("bank_tel", UiUtil.getText(phoneEdit));
        map.put("stu_name", UiUtil.getText(nameEdit));
        map.put("id_card", UiUtil.getText(userIdEdit));
        map.put("version", AppUtil.getVersionName(this));
        submitDialogHelper = new RhDialogHelper(this, 5);
        OkGo.<String>post(NetConstant.SUMMIT_BANK_INFO())
                .tag(this)
                .upJson(getSingleGson().toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = SafeUtil.decrypt(response.body());
                            LogUtils.d("提交银行信息", result);
                            BankInfoSubmit submit = getSingleGson().fromJson(result, BankInfoSubmit.class);
                            // Only code 200 counts as success. The finish call is scheduled 2200
                            // ms after doSuccess and sits inside the helper null check.
                            if (submit.getCode() == 200) {
                                //成功
                                if (submitDialogHelper != null) {
                                    submitDialogHelper.doSuccess();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 2200);

                                }
                            } else {
                                //失败
                                if (submitDialogHelper != null) {
                                    // Appending "" turns a null message into the text "null"
                                    // rather than passing null to doFailed.
                                    submitDialogHelper.doFailed(submit.getMsg() + "");
                                }
                            }
                        } catch (Exception e) {
                            // A decryption or parsing failure shows a generic retry message
                            // instead of the server text.
                            LogUtils.d("银行信息", e.toString());
                            if (submitDialogHelper != null) {
                                submitDialogHelper.doFailed("提交失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("提交失败，请重试");
                    }
                });
    }

    /**
     * Returns without showing anything while builder is null. Otherwise it sets the message and an
     * OK button that dismisses the dialog, then builds and shows a new dialog.
     */
    private void createDialogMsg(String msg) {
        if (builder == null) {
            return;
        }
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 创建加载条
     */
    public void createLoadingDialog() {
        // Each call replaces any earlier progressDialog reference with a new dialog. Taps outside
        // it do not close it.
        progressDialog = new LoadingDialog(this);
        progressDialog.setLoadingText("努力加载中...");
        // 设置点击屏幕Dialog不消失
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 取消加载条
     */
    private void dismissLoadDialog() {
        // Dismisses only when the dialog is showing, so a repeated call on an already hidden
        // dialog does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
