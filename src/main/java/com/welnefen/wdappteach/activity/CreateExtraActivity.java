/*
 * Collects an overtime application, consisting of a start time, an end time and a reason, and
 * posts it to the server. Each time label opens a picker, and the picker writes "yyyy-MM-dd HH:mm"
 * text into the matching content view; that text is the only place the chosen times are kept. The
 * title bar's right action checks that all three fields are non-empty. It then parses the times
 * back with the same pattern and posts them as epoch seconds along with the stored phone and
 * token. On success the activity finishes with RESULT_OK.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.common.rhcommon.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.RhSelectTimerHelper;
import com.welnefen.wdappteach.constant.NetConstant;
import com.blankj.utilcode.util.TimeUtils;
import com.welnefen.wdappteach.okgo.callback.RhDialogCallback;
import com.welnefen.wdappteach.okgo.model.RhResponse;
import com.welnefen.wdappteach.ui.CBGATitleBar;
import com.welnefen.wdappteach.ui.wheelPicker.MyTimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 创建加班申请页面
 */
public class CreateExtraActivity extends BaseActivityN implements View.OnClickListener {
    private static final String TAG = CreateExtraActivity.class.getSimpleName();
    @BindView(R.id.create_leave_titlebar)
    CBGATitleBar createLeaveTitlebar;
    @BindView(R.id.leave_starttime_label_tv)
    TextView extraStarttimeLabelTv;
    @BindView(R.id.leave_endtime_label_tv)
    TextView extraEndtimeLabelTv;
    @BindView(R.id.apply_reason_label_tv)
    TextView applyReasonLabelTv;

    @BindView(R.id.leave_starttime_content_tv)
    TextView extraStarttimeContentTv;
    @BindView(R.id.leave_endtime_content_tv)
    TextView extraEndtimeContentTv;

    @BindView(R.id.recruit_need_desc_content_et)
    EditText extraNeedReaseEt;
    /**
     * Set only by checkStartTimeOk and checkEndTimeOk; checkEndTimeOk compares against startTime,
     * so the start check has to run first.
     */
    protected long startTime;
    protected long endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_extra;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

        // Only the label views open pickers; the content views beside them just display the
        // result.
        extraStarttimeLabelTv.setOnClickListener(this);
        extraEndtimeLabelTv.setOnClickListener(this);
        createLeaveTitlebar.setDelegate(new BGATitleBar.Delegate() {
            @Override
            public void onClickLeftCtv() {

                // Going back also reports RESULT_OK, the same result as a successful submit.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onClickTitleCtv() {

            }

            @Override
            public void onClickRightCtv() {

                //新建加班申请
                String startTimeStr = extraStarttimeContentTv.getText().toString().trim();

                // Fields are checked in order (start, end, reason); the first empty one shows its
                // toast and stops the submit.
                if (TextUtils.isEmpty(startTimeStr))
                {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }
                String endTimeStr = extraEndtimeContentTv.getText().toString().trim();

                if (TextUtils.isEmpty(endTimeStr))
                {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }
                String extraNeedReasonStr  =extraNeedReaseEt.getText().toString().trim();

                if (TextUtils.isEmpty(extraNeedReasonStr))
                {
                    ToastUtils.showShort("请填写加班申请理由");
                    return;
                }

                long st = 0, et = 0;
                // This pattern must match the one getTime uses to write the content views, or
                // parsing the displayed text fails.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Map<String, String> map = new HashMap<>();
                st = TimeUtils.string2Millis(startTimeStr, format);
                et = TimeUtils.string2Millis(endTimeStr, format);
                map.put("phone",SPUtils.getString(CreateExtraActivity.this,"username"));
                // Milliseconds are divided down to whole seconds: 1714527000000 becomes
                // "1714527000".
                map.put("start",st/1000+"");
                map.put("end",et/1000+"");
                map.put("reason",extraNeedReasonStr);
                // The phone number is read under the "username" key using the activity, while the
                // token is read using the application context.
                map.put("token", SPUtils.getString(MyApp.getContext(),"token"));

                OkGo.<RhResponse>post(NetConstant.APPLY_EXTRA_TIME())
                        .params(map)
                        .execute(new RhDialogCallback<RhResponse>(3,CreateExtraActivity.this) {
                            @Override
                            protected void callData(RhResponse rhResponse) {
                                /*
                                 * 成功回调
                                 * */

                                LogUtils.d(TAG,"新建加班申请提交--code--"+rhResponse.getCode());

                                // Returning RESULT_OK lets the caller react to the new
                                // application.
                                setResult(RESULT_OK);
                                finish();

                            }

                            @Override
                            public void doFailed(RhResponse rhResponse) {
                                // Failure handling is left entirely to the base callback; the form
                                // stays open.
                                super.doFailed(rhResponse);

                            }
                        });

            }

            @Override
            public void onClickRightSecondaryCtv() {

            }
        });
    }

    @Override
    public void onClick(View view) {

        // Each tap builds a fresh picker, and the chosen date is formatted at minute precision
        // into the matching content view.
        switch (view.getId())
        {
            case R.id.leave_endtime_label_tv:
                new RhSelectTimerHelper(this, new MyTimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        extraEndtimeContentTv.setText(getTime(date));
                    }
                }).show();

                break;

            case R.id.leave_starttime_label_tv:

                new RhSelectTimerHelper(this, new MyTimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        extraStarttimeContentTv.setText(getTime(date));

                    }
                }).show();

                break;
        }
    }


    /**
     * The start time is stored even when rejected; any time earlier than now returns false after a
     * toast.
     */
    protected boolean checkStartTimeOk(Date date) {

        startTime = date.getTime();

        if (startTime < System.currentTimeMillis()) {
            ToastUtils.showShort("开始时间不能小于当前时间");
            return false;
        }
        return true;
    }

    /**
     * The end time must not be in the past and must be strictly later than startTime: a start of
     * 10:00 and an end of 10:00 is rejected.
     */
    protected boolean checkEndTimeOk(Date date) {

        endTime = date.getTime();

        if (endTime < System.currentTimeMillis()) {
            ToastUtils.showShort("结束时间不能小于当前时间");
            return false;
        }

        if (endTime <= startTime) {
            ToastUtils.showShort("结束时间不能小于开始时间");
            return false;
        }

        return true;
    }

    /*
     * 将时间格式化为字符串
     * */
    protected String getTime(Date date) {//可根据需要自行截取数据显示
        // Minute precision; a new formatter is created on every call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Same as getTime(Date) but with a caller-supplied pattern, which must be a valid
     * SimpleDateFormat pattern.
     */
    protected String getTime(Date date, String formate) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat(formate);
        return format.format(date);
    }


}
