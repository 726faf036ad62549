/*
 * Wraps a custom time picker whose visible columns depend on timerType. The constructor stores the
 * listener, derives the column flags, then runs initComp, initListener and initData; initComp
 * builds the picker from those fields, so they must be set first. show displays the picker; its
 * finish button calls returnData and then dismisses it, while cancel only dismisses.
 */
package com.welnefen.wdappteach.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.blankj.utilcode.util.ObjectUtils;
import com.welnefen.wdappteach.ui.wheelPicker.MyTimePickerView;
import com.welnefen.wdappteach.ui.wheelPicker.listener.CustomListener;

import java.util.Calendar;

/**
 * 自定义的时间选择View，与Popwindow其实就是一样的，不喜欢用PopWindow，
 * 可以用装饰器模式，和原来Popwinto解藕分开管理
 */

public class RhSelectTimerHelper extends RhBaseHelper {

    /**
     * Built once in initComp; show checks it before use.
     */
    private MyTimePickerView pvCustomTime;
    public static final int DEFAULT_TYPE_YMD = 1;//显示yyyyMMdd选择器
    public static final int DEFAULT_TYPE = 0;//显示 yyyyMMddHHmmss 选择器
    private int timerType = DEFAULT_TYPE;

    private boolean[] pikerVisibleType;//选择器类型
    private MyTimePickerView.OnTimeSelectListener mOnTimeSelectListener;

    public RhSelectTimerHelper(Context context, MyTimePickerView.OnTimeSelectListener listener) {
        // Delegates with DEFAULT_TYPE, which shows hour and minute columns.
        this(context, listener, DEFAULT_TYPE);
    }

    public RhSelectTimerHelper(Context context, MyTimePickerView.OnTimeSelectListener listener, int timerType) {
        super(context);
        this.timerType = timerType;
        mOnTimeSelectListener = listener;
        // Flags in label order: year, month, day, hour, minute, second. Seconds are hidden;
        // the year-month-day type also hides hour and minute.
        boolean showHourMinute = timerType != DEFAULT_TYPE_YMD;
        // Any timerType other than DEFAULT_TYPE_YMD shows hour and minute, not only DEFAULT_TYPE;
        // for DEFAULT_TYPE_YMD the flags become true, true, true, false, false, false.
        pikerVisibleType = new boolean[]{true, true, true, showHourMinute, showHourMinute, false};
        initComp();
        initListener();
        initData();
    }

    @Override
    public void initComp() {
        super.initComp();
        // The picker opens on the current time and limits selection to the fixed range below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the month shown;
        // the time-of-day fields keep the current values from getInstance.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new MyTimePickerView.Builder(context, mOnTimeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time_my, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(pikerVisibleType)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(res.getColor(R.color.gray_line))
                .build();
    }

    public void show() {
        if (ObjectUtils.isNotEmpty(pvCustomTime)) {
            pvCustomTime.show();
        }
    }
}
