/*
 * Lists courses in an XRecyclerView whose header holds a start date, an end date and a search
 * button. The six m* fields hold the picked range as year, zero-based month and day; initData sets
 * both ends to today, builds the header from them and loads without a range. The date pickers
 * update those fields only while the start stays at or before the end. The search button sends the
 * range, and pull-to-refresh reloads without one.
 */
package com.welnefen.wdappteach.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CourseSearchAdapter;
import com.welnefen.wdappteach.bean.CourseListSearchListBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.utils.TimeUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CourseListSearchActivity extends BaseActivityN {

    @BindView(R.id.xrv_course_list)
    XRecyclerView xrvCourseList;

    private CourseSearchAdapter courseSearchAdapter;

    /**
     * Months use Calendar's zero-based numbering, as DatePickerDialog does, and get +1 only when
     * turned into text; initData overwrites these initial values before any use.
     */
    private int mEndYear = 2019, mEndMonth = 12, mEndDay = 1;
    private int mStartYear = 2019, mStartMonth = 12, mStartDay = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseListSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mStartYear = mEndYear = year;
        // Both ends start at today, so at first any start picked after today is rejected until the
        // end is moved later.
        mStartMonth = mEndMonth = month;
        mStartDay = mEndDay = day;
        setView();
        // The first load omits the range even though the header shows today's dates.
        getCourseList(false);
    }

    private void getCourseList(boolean isSearch) {
        Map<String, String> params = new HashMap<>();
        // Only a search sends dates; the first load and refresh send an empty map. Parts are not
        // zero-padded, so month index 2 and day 7 become "3" and "7".
        if (isSearch) {
            params.put("startDate", mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
            params.put("endDate", mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
        }
        RemoteInvoke.createRemote(NetConstant.COURSE_LIST_SEARCH(), params)
                .invoke(this, new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o, String message) {
                        CourseListSearchListBean resBean = JSON.parseObject(o.toString(), CourseListSearchListBean.class);
                        // The adapter gets the parsed course list; an empty list also shows a
                        // no-data toast.
                        courseSearchAdapter.setData(resBean.getCourses());
                        if (resBean.getCourses().size() <= 0) {
                            ToastUtils.showShort("暂无课表数据");
                        }
                    }

                    @Override
                    public void onError(Object e, String errorMsg) {
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });

        xrvCourseList.refreshComplete();
    }

    private void setView() {
        // Load-more is off; only pull-to-refresh stays enabled.
        xrvCourseList.setHasFixedSize(true);
        xrvCourseList.setLoadingMoreEnabled(false);
        // The header labels are locals captured by the picker listeners below, which are the only
        // code that updates them after this.
        View header = LayoutInflater.from(this).inflate(R.layout.header_course_list_search, null, false);
        xrvCourseList.addHeaderView(header);
        TextView tvStartTime = header.findViewById(R.id.tv_start_time);
        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
        TextView tvEndTime = header.findViewById(R.id.tv_end_time);
        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
        courseSearchAdapter = new CourseSearchAdapter();
        xrvCourseList.setLayoutManager(new LinearLayoutManager(this));
        xrvCourseList.setAdapter(courseSearchAdapter);
        xrvCourseList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads without the date range, even if one was picked.
                getCourseList(false);
            }

            @Override
            public void onLoadMore() {
            }
        });
        header.findViewById(R.id.btn_start_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCourseList(true);
            }
        });

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CourseListSearchActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Compares TimeUtils.getStringToDate values for the picked start and the
                        // stored end, both parsed as "yyyy-MM-dd"; only a strictly later start is
                        // rejected, so equal dates pass.
                        if (TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd") > TimeUtils.getStringToDate(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay, "yyyy-MM-dd")) {
                            ToastUtils.showShort("开始时间不能大于结束时间");
                            return;
                        }
                        // The fields change only after the check passes, so a rejected pick keeps
                        // the old start and label.
                        mStartYear = year;
                        mStartMonth = month;
                        mStartDay = dayOfMonth;
                        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                    }
                }, mStartYear, mStartMonth, mStartDay).show();
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CourseListSearchActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Same check from the other side: rejects an end strictly earlier than the
                        // stored start, while an equal date passes.
                        if (TimeUtils.getStringToDate(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay, "yyyy-MM-dd") > TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd")) {
                            ToastUtils.showShort("结束时间不能小于开始时间");
                            return;
                        }
                        mEndYear = year;
                        mEndMonth = month;
                        mEndDay = dayOfMonth;
                        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
                    }
                }, mEndYear, mEndMonth, mEndDay).show();

            }
        });
    }

    @Override
    public void setListener() {

    }
}
