/*
 * Collects a date range and an optional course choice, then hands them to the caller as an
 * EventHomeworkFilterBean. The constructor binds views inside groupView, then initData registers
 * with EventBus and seeds the range from the first of the current month to today. Picking the
 * course opens AppCourseTypeSelectActivity with the subject tree posted as a sticky event, and the
 * chosen item comes back through getSelectInfo. Confirm packs the dates and course into the bean,
 * cancel sends an empty bean, and onDestroy unregisters from EventBus.
 */
package com.welnefen.wdappteach.ui.pop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.AppCourseTypeSelectActivity;
import com.welnefen.wdappteach.bean.CourseTypeListBean;
import com.welnefen.wdappteach.bean.event.EventCourseListBean;
import com.welnefen.wdappteach.bean.event.EventCourseSelectBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.utils.TimeUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class FilterSubAndDatePop extends BasePopupWindow implements View.OnClickListener{

    private View groupView;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Assigned in bindEvent. If groupView was not yet created they stay null, and initData then
     * fails on setText.
     */
    TextView tvStartTime,tvEndTime,tvTypeAndCourseName;
    /**
     * Months are zero-based, as in Calendar and DatePicker. initData replaces these literals in
     * the constructor before anything reads them.
     */
    private int mStartYear = 2019,mStartMonth = 12,mStartDay = 1;
    private int mEndYear = 2019,mEndMonth = 12,mEndDay = 1;
    private List<CourseTypeListBean> subjectDataList;
    /**
     * Null until getSelectInfo runs; until then confirm sends an empty subject id and name.
     */
    private CourseTypeListBean.ChildrenBean selectChildrenBean;

    public FilterSubAndDatePop(Context context,String tip){
        super(context);
        setBackPressEnable(true);
        setOutSideTouchable(true);
        // bindEvent must run first because initData writes into tvStartTime and tvEndTime.
        bindEvent(tip);
        initData();
    }

    private void initData() {
        // Registered for the popup's lifetime and unregistered in onDestroy, so that getSelectInfo
        // can receive selections.
        EventBus.getDefault().register(this);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mStartYear = year;
        mEndYear = year;
        mStartMonth = month;
        mEndMonth = month;
        // Start defaults to day 1 of the current month and end defaults to today. The display adds
        // 1 to the month, so a Calendar.MONTH of 2 shows as 3.
        mStartDay = 1;
        mEndDay = day;

        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
    }

    private void bindEvent(String tip) {
        if (groupView != null) {
            if (!TextUtils.isEmpty(tip)) {
                TextView tvTip = groupView.findViewById(R.id.tv_tip_content);
                tvTip.setText(tip);
                tvTip.setVisibility(View.VISIBLE);
            }
            tvStartTime = groupView.findViewById(R.id.tv_start_time);
            tvEndTime = groupView.findViewById(R.id.tv_end_time);
            tvTypeAndCourseName = groupView.findViewById(R.id.tv_type_and_course_name);

            groupView.findViewById(R.id.tv_start_time).setOnClickListener(this);
            groupView.findViewById(R.id.tv_end_time).setOnClickListener(this);
            groupView.findViewById(R.id.tv_type_and_course_name).setOnClickListener(this);
            groupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            groupView.findViewById(R.id.btn_confirm_search).setOnClickListener(this);
        }
    }

    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.pop_filter_sub_date);
        return groupView;
    }

    public void setData(List<CourseTypeListBean> subjectDataList) {
        this.subjectDataList = subjectDataList;
    }

    public void setOnConfirmClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(EventHomeworkFilterBean filterBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_start_time:
                // Opens a picker seeded with the current start. A pick later than the current end
                // is rejected with a toast and leaves start unchanged; a pick equal to the end is
                // accepted.
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Both dates are built from the month as shown (zero-based + 1), which the
                        // parser reads as a real date.
                        long startTime = TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        long endTime = TimeUtils.getStringToDate(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay, "yyyy-MM-dd");
                        if (startTime > endTime) {
                            ToastUtils.showShort("开始时间不能大于结束时间");
                        } else {
                            mStartYear = year;
                            mStartMonth = month;
                            mStartDay = dayOfMonth;
                            tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                        }
                    }
                }, mStartYear, mStartMonth, mStartDay).show();
                break;
            case R.id.tv_end_time:
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        long startTime = TimeUtils.getStringToDate(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay, "yyyy-MM-dd");
                        long endTime = TimeUtils.getStringToDate(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        // Accepts an end equal to or after start. Otherwise the previous end stays
                        // and a toast explains why.
                        if (endTime >= startTime) {
                            mEndYear = year;
                            mEndMonth = month;
                            mEndDay = dayOfMonth;
                            tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay); }
                        else {
                            ToastUtils.showShort("结束时间不能小于开始时间");
                        }
                    }
                }, mEndYear, mEndMonth, mEndDay).show();
                break;
            case R.id.tv_type_and_course_name:
                // Starts the selection screen and posts the subject tree as a sticky event, so a
                // subscriber that registers after the screen opens still receives it.
                // subjectDataList is null unless setData was called first.
                AppCourseTypeSelectActivity.start(getContext());
                EventCourseListBean bean = new EventCourseListBean();
                bean.setSubjectTree(subjectDataList);
                EventBus.getDefault().postSticky(bean);
                break;
            case R.id.btn_cancel:
                // Cancel reports a fresh, unfilled bean rather than nothing, then dismisses.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(new EventHomeworkFilterBean());
                }
                dismiss();
                break;
            case R.id.btn_confirm_search:
                EventHomeworkFilterBean filterBean = new EventHomeworkFilterBean();
                // Dates go out unpadded: month index 2 and day 5 give "-3-5", not "-03-05".
                filterBean.setStartTime(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                filterBean.setEndTime(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
                filterBean.setSubjectId(selectChildrenBean==null?"":selectChildrenBean.id);
                filterBean.setSubjectName(selectChildrenBean==null?"":selectChildrenBean.name);
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(filterBean);
                }
                dismiss();
                break;
        }
    }

    /**
     * Delivered on the main thread. It stores the child item for confirm and shows the parent and
     * child names separated by a dash. getSelectBean and getChildBean must both be non-null here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectInfo(EventCourseSelectBean bean){
        selectChildrenBean = bean.getChildBean();
        tvTypeAndCourseName.setText(bean.getSelectBean().name+"  —   "+ bean.getChildBean().name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
