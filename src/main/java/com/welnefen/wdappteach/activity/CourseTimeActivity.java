/*
 * Shows one month's course and hour totals in a list header, with the month's courses below,
 * loaded from the server. initData builds the month picker first, then setView, then the first
 * load. The order matters: setView's click handler uses pvTime, and getDataList writes into header
 * views that setView looks up. The first load, pull-to-refresh and the search button each reload
 * using selectDateStr. Picking a month only updates selectDateStr and its label until the next
 * search or refresh. Tapping a course opens its sign-in history only when it has sign-ins.
 */
package com.welnefen.wdappteach.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CourseTimeListAdapter;
import com.welnefen.wdappteach.bean.CourseTimeBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CourseTimeActivity extends BaseActivityN {
    @BindView(R.id.xrv_course_time)
    XRecyclerView xrvCourseTime;

    /**
     * These four header labels are set in setView and filled by each successful response.
     */
    private TextView tvHeaderTotalCourseNum;
    private TextView tvHeaderTotalHourNum;
    private TextView tvHeaderHaveCostCourseNum;
    private TextView tvHeaderHaveCostHourNum;
    private CourseTimeListAdapter courseTimeListAdapter;
    /**
     * Month sent as the "date" parameter. It starts as "yyyy-M" without a leading zero (e.g.
     * "2024-3"); after a picker selection it is "yyyy-MM" (e.g. "2024-03").
     */
    private String selectDateStr;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, CourseTimeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTimePicker();
        setView();
        getDataList(true);
    }

    /**
     * The date is put into the request only when isFirstLoad is true; with false the request has
     * no parameters.
     */
    private void getDataList(boolean isFirstLoad){
        Map<String, String> map = new HashMap<>();
        if (isFirstLoad) {
            map.put("date", selectDateStr);
        }
        RemoteInvoke.createRemote(NetConstant.COURSE_TIME_URL(), map).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                showLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base activity's disposable tracking.
                addDisposable(d);
            }

            @Override
            public void onNext(Object result, String msg) {
                // Expects the result's string form to be JSON matching CourseTimeBean. The four
                // totals go into the header labels, and the course list replaces the adapter's
                // data.
                CourseTimeBean response = JSON.parseObject(result.toString(), CourseTimeBean.class);
                tvHeaderTotalCourseNum.setText(String.valueOf(response.getCourseTotal()));
                tvHeaderTotalHourNum.setText(String.valueOf(response.getCourseHours()));
                tvHeaderHaveCostCourseNum.setText(String.valueOf(response.getSignInCourseTotal()));
                tvHeaderHaveCostHourNum.setText(String.valueOf(response.getSignInCourseHours()));
                courseTimeListAdapter.setData(response.getCourses());
            }

            @Override
            public void onError(Object errorCode, String msg) {
            }

            @Override
            public void onComplete() {
                // Stops both the loading indicator and the pull-to-refresh animation, which would
                // otherwise keep spinning after a refresh.
                cancelLoading();
                xrvCourseTime.refreshComplete();
            }
        });
    }

    @Override
    public void setListener() {

    }

    private TextView tvStartTime;
    private TimePickerView pvTime;
    private void setView() {
        // Only pull-to-refresh is supported, so onLoadMore below is left empty.
        xrvCourseTime.setLoadingMoreEnabled(false);
        courseTimeListAdapter = new CourseTimeListAdapter();
        xrvCourseTime.setHasFixedSize(true);
        // Inflated without a parent because XRecyclerView attaches it itself as a header row, not
        // as an adapter item.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_course_time, null, false);
        xrvCourseTime.addHeaderView(headerView);
        tvHeaderTotalCourseNum = headerView.findViewById(R.id.tv_header_total_course_num);
        tvHeaderTotalHourNum = headerView.findViewById(R.id.tv_header_total_hour_num);
        tvHeaderHaveCostCourseNum = headerView.findViewById(R.id.tv_header_have_cost_course_num);
        tvHeaderHaveCostHourNum = headerView.findViewById(R.id.tv_header_have_cost_hour_num);
        // Search reloads using whatever month is currently held in selectDateStr.
        headerView.findViewById(R.id.btn_start_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataList(true);
            }
        });
        tvStartTime = headerView.findViewById(R.id.tv_start_time);
        Calendar selectedDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added: March 2024 gives 2024 + "-" + (2 + 1) =
        // "2024-3".
        selectDateStr = selectedDate.get(Calendar.YEAR) + "-" + (selectedDate.get(Calendar.MONTH) + 1);
        tvStartTime.setText(selectDateStr);
        xrvCourseTime.setLayoutManager(new LinearLayoutManager(this));
        xrvCourseTime.setAdapter(courseTimeListAdapter);
        xrvCourseTime.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the same month, not the current one.
                getDataList(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        courseTimeListAdapter.setOnItemClickListener(new CourseTimeListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(CourseTimeBean.CoursesBean item) {
                // With zero sign-ins, a toast is shown instead of opening an empty history screen.
                if (item.getSignInNum() > 0) {
                    SignHistoryListActivity.start(CourseTimeActivity.this, item.getCourseId());
                }else {
                    ToastUtils.showShort("暂无签到记录");
                }
            }
        });

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at today's date, not at the month chosen earlier.
                Calendar selectedDate = Calendar.getInstance();
                pvTime.setDate(selectedDate);
                pvTime.show(v);
            }
        });
    }

    /**
     * 初始化时间选择控件
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the chosen month formatted as "yyyy-MM" and shows it. No request is sent
                // until search or refresh.
                selectDateStr = getTime(date);
                tvStartTime.setText(selectDateStr);
            }
        // 年月日时分秒 的显示与否，不设置则默认全部显示
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setLabel("年","月","日","时","分","秒")
                .isAlphaGradient(true)
                .build();

        // The dialog exists because the picker is built with isDialog(true); its content container
        // is then stretched to full width and pinned to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A 0.3 dim lightens the backdrop behind the bottom sheet compared with a full
                // dim.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * A new formatter is made on each call; a Date in March 2024 yields "2024-03".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}
