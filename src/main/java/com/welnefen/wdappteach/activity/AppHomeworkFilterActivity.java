/*
 * Filter screen for the homework list. It holds a start date, an end date and an optional subject,
 * and on confirm posts them as one EventHomeworkFilterBean before closing. Both dates begin at
 * today in initData, and each date dialog rejects a pick that would put the start after the end,
 * so equal dates pass. The subject tree arrives as a sticky EventHomeworkBean and is forwarded as
 * a sticky EventHomeworkSecondBean to AppHomeworkTypeSelectActivity. The user's pick comes back as
 * an EventHomeworkSelectBean. Cancel posts an empty EventHomeworkFilterBean instead.
 */
package com.welnefen.wdappteach.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.HomeworkAppDataBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkSecondBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkSelectBean;
import com.welnefen.wdappteach.utils.TimeUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHomeworkFilterActivity extends BaseActivityN {

    /**
     * Carries no extras, so the subject tree must be posted as a sticky EventHomeworkBean for
     * getTypeData to receive.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppHomeworkFilterActivity.class));
    }


    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_type_and_course_name, R.id.btn_cancel, R.id.btn_confirm_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time://设置开始时间
                // DatePickerDialog months are zero-based. They are stored as given and only have 1
                // added when shown, sent or compared, so a stored month 11 shows as 12.
                DatePickerDialog dialogLeft = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // The candidate start is compared with the stored end after TimeUtils
                        // parses both. A rejected pick shows a toast and leaves the stored start
                        // and its label unchanged.
                        long startDate = TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        long endDate = TimeUtils.getStringToDate(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay, "yyyy-MM-dd");
                        if (startDate > endDate) {
                            ToastUtils.showShort("开始时间不能大于结束时间");
                            return;
                        }
                        mStartYear = year;
                        mStartMonth = month;
                        mStartDay = dayOfMonth;
                        tvStartTime.setText(mStartYear + "-" + (1 + mStartMonth) + "-" + mStartDay);

                    }
                }, mStartYear, mStartMonth, mStartDay);
                dialogLeft.show();
                break;
            case R.id.tv_end_time://设置结束时间
                DatePickerDialog dialogRight = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Mirrors the start check: the candidate end is compared with the stored
                        // start, and only an end on or after it is kept.
                        long startDate = TimeUtils.getStringToDate(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay, "yyyy-MM-dd");
                        long endDate = TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        if (endDate < startDate) {
                            ToastUtils.showShort("结束时间不能小于开始时间");
                            return;
                        }else{
                            mEndYear = year;
                            mEndMonth = month;
                            mEndDay = dayOfMonth;
                            tvEndTime.setText(mEndYear + "-" + (1 + mEndMonth) + "-" + mEndDay);
                        }

                    }
                }, mEndYear, mEndMonth, mEndDay);
                dialogRight.show();
                break;
            case R.id.tv_type_and_course_name://点击科目的设置
                // The sticky post made after starting the selector reaches it once it registers.
                // subjectDataList is still null if no EventHomeworkBean has arrived.
                AppHomeworkTypeSelectActivity.start(this);

                EventHomeworkSecondBean eventHomeworkSecondBean = new EventHomeworkSecondBean();
                eventHomeworkSecondBean.setSubjectTree(subjectDataList);
                EventBus.getDefault().postSticky(eventHomeworkSecondBean);
                break;
            case R.id.btn_cancel:
                // The empty bean still triggers a reload on the list screen, and its empty subject
                // name resets that screen's header to the prompt text.
                EventBus.getDefault().post(new EventHomeworkFilterBean());
                finish();
                break;
            case R.id.btn_confirm_search:
                EventHomeworkFilterBean eventHomeworkFilterBean = new EventHomeworkFilterBean();
                // Months are stored zero-based, hence the +1. Numbers are not padded, so stored
                // month 0 and day 5 give "-1-5" after the year.
                eventHomeworkFilterBean.setStartTime(mStartYear + "-" + (1 + mStartMonth) + "-" + mStartDay);
                eventHomeworkFilterBean.setEndTime(mEndYear + "-" + (1 + mEndMonth) + "-" + mEndDay);
                // With no subject chosen, the id and name go out as empty strings, and the list
                // screen then shows its prompt in place of a subject name.
                eventHomeworkFilterBean.setSubjectId(selectChildrenBean == null ? "" : selectChildrenBean.getId());
                eventHomeworkFilterBean.setSubjectName(selectChildrenBean == null ? "" : selectChildrenBean.getName());

                EventBus.getDefault().post(eventHomeworkFilterBean);
                finish();
                break;
        }
    }

    /**
     * Child subject from the last EventHomeworkSelectBean. It stays null until the user picks one.
     */
    private HomeworkAppDataBean.SubjectTreeBean.ChildrenBean selectChildrenBean;
    @BindView(R.id.tv_type_and_course_name)
    TextView tvTypeAndCourseName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;


    /**
     * These start values are replaced with today's date in initData, before any dialog can open.
     */
    private int mEndYear = 2019;
    private int mEndMonth = 12;
    private int mEndDay = 1;

    private int mStartYear = 2019;
    private int mStartMonth = 12;
    private int mStartDay = 1;

    private List<HomeworkAppDataBean.SubjectTreeBean> subjectDataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_homework_filter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Calendar.MONTH is zero-based, which matches how DatePickerDialog months are stored here.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mStartYear = year;
        mEndYear = year;
        mStartMonth = month;
        mEndMonth = month;
        mStartDay = day;
        mEndDay = day;

        tvStartTime.setText(mStartYear + "-" + (1 + mStartMonth) + "-" + mStartDay);
        tvEndTime.setText(mEndYear + "-" + (1 + mEndMonth) + "-" + mEndDay);

    }

    @Override
    public void setListener() {

    }


    //接受点击的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectInfo(EventHomeworkSelectBean eventHomeworkSelectBean) {
        // Not sticky, because this screen stays registered underneath the selector, so the post
        // made there reaches it. The label joins the parent and child names.
        selectChildrenBean = eventHomeworkSelectBean.getChildBean();
        tvTypeAndCourseName.setText(eventHomeworkSelectBean.getSelectBean().getName() + "  —   " + eventHomeworkSelectBean.getChildBean().getName());
    }

    //接受科目的数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getTypeData(EventHomeworkBean eventHomeworkBean) {
        // Sticky, so the list screen's post made just after starting this activity is still
        // received. Removing it stops a stale tree from reaching a later instance.
        subjectDataList = eventHomeworkBean.getSubjectTree();
        EventBus.getDefault().removeStickyEvent(EventHomeworkBean.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
