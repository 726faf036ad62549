/*
 * Lets the user pick a start date, an end date and a subject for the practice list, then reports
 * the choice back over EventBus. The subject tree arrives as a sticky EventPracticeBean from the
 * list screen. Tapping the subject row opens AppPracticeTypeSelectActivity and forwards that tree
 * to it as a sticky EventPracticeOnClassSecondBean, and the chosen subject comes back as an
 * EventPracticeSelectBean. Confirm posts an EventHomeworkFilterBean with both dates as
 * year-month-day text plus the subject id and name, then closes; cancel posts one with nothing
 * set. initData registers for events and onDestroy unregisters.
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
import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.bean.event.EventPracticeBean;
import com.welnefen.wdappteach.bean.event.EventPracticeOnClassSecondBean;
import com.welnefen.wdappteach.bean.event.EventPracticeSelectBean;
import com.welnefen.wdappteach.utils.TimeUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppPracticeFilterActivity extends BaseActivityN {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_type_and_course_name)
    TextView tvTypeAndCourseName;

    /**
     * Dates are held as separate year, 0-based month and day fields, the same form
     * DatePickerDialog takes and returns; initData overwrites these starting values with today's
     * date.
     */
    private int mStartYear = 2019;
    private int mStartMonth = 12;
    private int mStartDay = 1;
    private int mEndYear = 2019;
    private int mEndMonth = 12;
    private int mEndDay = 1;
    /**
     * Subject tree from the list screen, kept only to forward to the type-select screen; it stays
     * null until getTypeData runs.
     */
    private List<PracticeOnClassAppDataBean.SubjectTreeBean> subjectDataList;
    /**
     * Subject picked on the type-select screen; null means no subject filter, which confirm sends
     * as an empty id and name.
     */
    private PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean selectChildrenBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppPracticeFilterActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_app_homework_filter;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Calendar.MONTH is 0-based, so for the fifth of March m is 2 and the labels below read
        // year-3-5, with no zero padding.
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);

        mStartYear = y;
        mEndYear = y;
        mStartMonth = m;
        mEndMonth = m;
        mStartDay = d;
        mEndDay = d;

        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm_search, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_type_and_course_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel still posts a filter event, with no fields set, so the list screen resets
                // its subject header and reloads with that empty filter.
                EventBus.getDefault().post(new EventHomeworkFilterBean());
                finish();
                break;
            case R.id.btn_confirm_search:
                EventHomeworkFilterBean filterBean = new EventHomeworkFilterBean();
                // The month is shifted to 1-based here in the same way as the labels, so the list
                // screen receives the same text the user sees.
                filterBean.setStartTime(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                filterBean.setEndTime(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
                filterBean.setSubjectId(selectChildrenBean == null ? "" : selectChildrenBean.getId());
                filterBean.setSubjectName(selectChildrenBean == null ? "" : selectChildrenBean.getName());
                EventBus.getDefault().post(filterBean);
                finish();
                break;
            case R.id.tv_end_time:
                // The dialog opens on the current end date, and the end fields change only once
                // the picked date passes the check below.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Both dates are built from the month as shown (0-based + 1). If the end
                        // is before the start, the pick is rejected and the old end date is kept.
                        long start = TimeUtils.getStringToDate(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay, "yyyy-MM-dd");
                        long selectEnd = TimeUtils.getStringToDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        // The comparison is strict, so an end date equal to the start is accepted.
                        if (selectEnd < start) {
                            ToastUtils.showShort("结束时间不能小于开始时间");
                            return;
                        }
                        mEndYear = year;
                        mEndMonth = monthOfYear;
                        mEndDay = dayOfMonth;
                        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
                    }
                }, mEndYear, mEndMonth, mEndDay).show();
                break;
            case R.id.tv_start_time:
                // Works like the end picker: it opens on the current start date and checks the
                // picked date against the stored end date.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        long start = TimeUtils.getStringToDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        long end = TimeUtils.getStringToDate(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay, "yyyy-MM-dd");
                        // The comparison is strict, so picking the same day as the end is allowed;
                        // with the end at year-3-5, picking year-3-6 shows the toast and keeps the
                        // old start.
                        if (start > end) {
                            ToastUtils.showShort("开始时间不能大于结束时间");
                            return;
                        }
                        mStartYear = year;
                        mStartMonth = monthOfYear;
                        mStartDay = dayOfMonth;
                        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                    }
                }, mStartYear, mStartMonth, mStartDay).show();
                break;
            case R.id.tv_type_and_course_name:
                //选择类型，课程
                AppPracticeTypeSelectActivity.start(this);
                EventPracticeOnClassSecondBean eventBean = new EventPracticeOnClassSecondBean();
                eventBean.setSubjectTree(subjectDataList);
                EventBus.getDefault().postSticky(eventBean);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectInfo(EventPracticeSelectBean selectBean) {
        // Only the child is kept for the filter; the parent type is used just for the label, shown
        // as the type name, a dash, then the subject name.
        selectChildrenBean = selectBean.getChildBean();
        tvTypeAndCourseName.setText(selectBean.getSelectBean().getName() + "  —   " + selectBean.getChildBean().getName());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTypeData(EventPracticeBean practiceBean) {
        // Removing the sticky event after reading it stops later registrations from receiving this
        // same tree again.
        subjectDataList = practiceBean.getSubjectTree();
        EventBus.getDefault().removeStickyEvent(EventPracticeBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
