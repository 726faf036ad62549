/*
 * Shows course and hour totals, signed-in totals and a list of courses for a date range fetched
 * from PREACH_TIME_URL. initData seeds the six date fields from today, builds the list with a
 * header holding the totals, two date labels and a search button, then loads once with no dates so
 * the server picks the range. The mStart and mEnd fields are shared state: the date pickers write
 * them, getDataList reads them to build the request, and each successful response overwrites them
 * with the range the server returned. Months in those fields are zero-based, as Calendar and
 * DatePickerDialog use, and are shown and sent plus one.
 */
package com.welnefen.wdappteach.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.PreachTimeListAdapter;
import com.welnefen.wdappteach.bean.PreachTimeListBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.utils.TimeUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PreachTimeActivity extends BaseActivityN {

    /**
     * Filled in by PreachTimeActivity_ViewBinding from R.id.xrv_preach_time; it stays null until
     * that binding has run.
     */
    @BindView(R.id.xrv_preach_time)
    XRecyclerView xrvPreachTime;

    private PreachTimeListAdapter preachTimeListAdapter;

    /**
     * Header labels, looked up in setView and rewritten in onNext with the four totals from each
     * response.
     */
    private TextView tvHeaderTotalCourseNum;
    private TextView tvHeaderTotalHourNum;
    private TextView tvHeaderHaveCostCourseNum;
    private TextView tvHeaderHaveCostHourNum;

    /**
     * Date labels in the header, rewritten by both date pickers and by each response.
     */
    private TextView tvStartTime;
    private TextView tvEndTime;

    /**
     * Placeholder range; initData replaces all six with today's date before setView reads them.
     */
    private int mEndYear = 2019;
    private int mEndMonth = 12;
    private int mEndDay = 1;
    private int mStartYear = 2019;
    private int mStartMonth = 12;
    private int mStartDay = 1;

    /**
     * Launches the screen; it needs no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, PreachTimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preach_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calendar.MONTH is zero-based, so mBehind is 0 for January; the +1 is added only when
        // formatting or sending.
        Calendar calendar = Calendar.getInstance();
        int mAhead = calendar.get(Calendar.YEAR);
        int mBehind = calendar.get(Calendar.MONTH);
        int mOneHundredEighty = calendar.get(Calendar.DATE);
        mStartYear = mAhead;
        mEndYear = mAhead;
        mStartMonth = mBehind;
        mEndMonth = mBehind;
        mStartDay = mOneHundredEighty;
        mEndDay = mOneHundredEighty;

        // setView reads the date fields set above, so it must run after them; the first load
        // passes false, so no dates are sent.
        setView();
        getDataList(false);
    }

    private void setView() {

        // Paging is off and the whole list comes in one response, which is why onLoadMore below
        // does nothing.
        xrvPreachTime.setLoadingMoreEnabled(false);
        preachTimeListAdapter = new PreachTimeListAdapter();
        xrvPreachTime.setHasFixedSize(true);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the layout's own layout_ attributes, so full-width
        // params are set by hand before the view is added as a header.
        View headerLayout = LayoutInflater.from(this).inflate(R.layout.header_preach_time,null,false);
        headerLayout.setLayoutParams(layoutParams);
        xrvPreachTime.addHeaderView(headerLayout);
        tvHeaderTotalCourseNum = headerLayout.findViewById(R.id.tv_header_total_course_num);
        tvHeaderTotalHourNum = headerLayout.findViewById(R.id.tv_header_total_hour_num);
        tvHeaderHaveCostCourseNum = headerLayout.findViewById(R.id.tv_header_have_cost_course_num);
        tvHeaderHaveCostHourNum = headerLayout.findViewById(R.id.tv_header_have_cost_hour_num);
        // Search is the only path that sends the chosen start and end dates.
        headerLayout.findViewById(R.id.btn_start_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataList(true);
            }
        });
        tvStartTime = headerLayout.findViewById(R.id.tv_start_time);
        tvEndTime = headerLayout.findViewById(R.id.tv_end_time);
        // Example: today 5 March 2024 gives mStartMonth 2 and the label 2024-3-5.
        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
        xrvPreachTime.setLayoutManager(new LinearLayoutManager(this));
        xrvPreachTime.setAdapter(preachTimeListAdapter);
        // Pull-to-refresh reloads without dates, so once the response arrives the server's range
        // replaces any dates picked earlier.
        xrvPreachTime.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDataList(false);
            }

            @Override
            public void onLoadMore() {

            }
        });
        preachTimeListAdapter.setOnItemClickListener(new PreachTimeListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(PreachTimeListBean.CoursesBean coursesBean) {
                // Only classes with at least one sign-in open the history; others just show a
                // toast. The class id travels as the courseId extra.
                if (coursesBean.getSignInNum() >0)
                    PreachTimeHistoryListActivity.start(PreachTimeActivity.this,coursesBean.getClassId());
                else
                    ToastUtils.showShort("暂无签到记录");
            }
        });
        // The picker opens on the current start date; a new start is accepted only if it is not
        // after the current end.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示一个时间对话框让用户选择
                new DatePickerDialog(PreachTimeActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1 in both strings before
                        // their parsed times are compared.
                        long stringToDate = TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        long endTime = TimeUtils.getStringToDate(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay, "yyyy-MM-dd");
                        // Equal dates pass. Example: with end 2024-3-5, picking 2024-3-6 gives a
                        // larger time, so the toast shows and nothing changes.
                        if(stringToDate>endTime){
                            ToastUtils.showShort("开始时间不能大于结束时间");
                            return;
                        }
                        // Fields change only after the check, so a rejected pick leaves the
                        // previous range intact.
                        mStartYear = year;
                        mStartMonth = month;
                        mStartDay = dayOfMonth;
                        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                    }
                }, mStartYear, mStartMonth, mStartDay).show();

            }
        });
        // Mirror of the start picker: a new end is accepted only if it is not before the current
        // start.
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示一个时间对话框让用户选择
                new DatePickerDialog(PreachTimeActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        long stringToDate = TimeUtils.getStringToDate(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay, "yyyy-MM-dd");
                        long endTime = TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        if(endTime<stringToDate){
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

    /**
     * Loads totals and the course list; with isDateRange false the request carries an empty map
     * and the response supplies the range, which is then stored.
     */
    private void getDataList(boolean isDateRange) {
        Map<String, String> params = new HashMap<>();
        if(isDateRange){
            // Dates go out as year-month-day with the month made one-based and no zero padding,
            // e.g. 2024-3-5.
            params.put("startDate",mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
            params.put("endDate",mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
        }

        // The callback runs showLoading in accept and cancelLoading in onComplete, and registers
        // the subscription through addDisposable.
        RemoteInvoke.createRemote(NetConstant.PREACH_TIME_URL(),params).invoke(this, new RxResultCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // The JSON is parsed from tag, not from response.
                PreachTimeListBean preachTimeListBean = JSON.parseObject(tag.toString(), PreachTimeListBean.class);
                tvHeaderTotalCourseNum.setText(String.valueOf(preachTimeListBean.getCourseTotal()));
                tvHeaderTotalHourNum.setText(String.valueOf(preachTimeListBean.getCourseHours()));
                tvHeaderHaveCostCourseNum.setText(String.valueOf(preachTimeListBean.getSignInCourseTotal()));
                tvHeaderHaveCostHourNum.setText(String.valueOf(preachTimeListBean.getSignInCourseHours()));
                // The labels show the server's range, which can differ from what was sent.
                tvStartTime.setText(TimeUtils.getDateNoZero(preachTimeListBean.getStartDate()));
                tvEndTime.setText(TimeUtils.getDateNoZero(preachTimeListBean.getEndDate()));
                preachTimeListAdapter.setData(preachTimeListBean.getCourses());
                //获取当前最新的默认时间
                String[] startDate = preachTimeListBean.getStartDate().split("-");
                String[] endDate = preachTimeListBean.getEndDate().split("-");
                // Expects each server date as three dash-separated parts; months go back to
                // zero-based for the pickers. Example: 2024-03-05 gives year 2024, month 2, day 5.
                mStartYear = Integer.valueOf(startDate[0]);
                mStartMonth = Integer.valueOf(startDate[1])-1;
                mStartDay = Integer.valueOf(startDate[2]);
                mEndYear = Integer.valueOf(endDate[0]);
                mEndMonth = Integer.valueOf(endDate[1])-1;
                mEndDay = Integer.valueOf(endDate[2]);
            }

            @Override
            public void onComplete() {
                cancelLoading();
                // Stops the pull-to-refresh indicator that onRefresh started.
                xrvPreachTime.refreshComplete();
            }

            @Override
            public void accept() {
                showLoading();
            }

            @Override
            public void onError(Object tag, String error) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
