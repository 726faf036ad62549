/*
 * Pop-up search filter that collects a date range and an optional subject, then passes them to a
 * caller-supplied listener as an EventHomeworkFilterBean. It behaves like the homework filter but
 * has no telephone field. Labels and confirmed dates are formatted through
 * MyStringUtils.add0ToHeader with a width argument of 2, while the start/end comparison inside the
 * picker callbacks builds plain unformatted strings. The subject round trip uses a sticky EventBus
 * post out to SubjectTypeSelectActivity and getSelectInfo back in, so the register in
 * onCreateContentView and the unregister in onDestroy must stay paired.
 */
package com.welnefen.wdappteach.ui.pop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.SubjectTypeSelectActivity;
import com.welnefen.wdappteach.bean.CourseListBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.bean.event.EventSubjectListBean;
import com.welnefen.wdappteach.bean.event.EventSubjectSelectBean;
import com.welnefen.wdappteach.utils.MyStringUtils;
import com.welnefen.wdappteach.utils.TimeUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

public class StuAppraiseSearchPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Defaults set once in the constructor and copied back by the cancel button.
     */
    private int initStartYear, initStartMonth, initStartDay;
    private int initEndYear, initEndMonth, initEndDay;
    /**
     * Live selection; month values are zero-based, so every label and result string passes month +
     * 1.
     */
    private int mStartYear, mEndYear, mStartMonth, mEndMonth, mStartDay, mEndDay;
    TextView tvStartTime, tvEndTime;
    TextView tvTypeAndCourseName;
    /**
     * Null until setData runs; passed unchanged to the subject screen in the sticky list event.
     */
    private List<CourseListBean.SubjectTreeBean> subjectList;
    /**
     * A null value makes confirm send empty subject id and name.
     */
    private CourseListBean.SubjectTreeBean.ChildrenBean selectChildrenBean;

    public StuAppraiseSearchPop(Context context) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        initStartYear = year;
        initStartMonth = month;
        // The range starts on day 1 of the current month and ends today, e.g. from day 1 to day 20
        // when today is the 20th.
        initStartDay = 1;
        initEndYear = year;
        initEndMonth = month;
        initEndDay = day;
        mStartYear = initStartYear;
        mEndYear = initEndYear;
        mStartMonth = initStartMonth;
        mEndMonth = initEndMonth;
        mStartDay = initStartDay;
        mEndDay = initEndDay;
        // This relies on onViewCreated having bound the text views during super(context), because
        // this constructor never assigns them itself.
        tvStartTime.setText(mStartYear + "-" + MyStringUtils.add0ToHeader(2,mStartMonth + 1) + "-" + MyStringUtils.add0ToHeader(2,mStartDay));
        tvEndTime.setText(mEndYear + "-" + MyStringUtils.add0ToHeader(2,mEndMonth + 1) + "-" + MyStringUtils.add0ToHeader(2,mEndDay));
    }

    @Override
    public void onViewCreated(View view) {
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        tvTypeAndCourseName = view.findViewById(R.id.tv_type_and_course_name);
        view.findViewById(R.id.tv_start_time).setOnClickListener(this);
        view.findViewById(R.id.tv_end_time).setOnClickListener(this);
        view.findViewById(R.id.tv_type_and_course_name).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm_search).setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withScale(ScaleConfig.BOTTOM_TO_TOP)
                .toDismiss();
        return animation;
    }

    @Override
    public View onCreateContentView() {
        // Registering here allows getSelectInfo to receive the selection made in the subject
        // screen.
        EventBus.getDefault().register(this);
        // This pop-up inflates its own layout, but uses the same view ids as the homework filter.
        return createPopupById(R.layout.pop_student_appraise_filter);
    }

    public void setData(List<CourseListBean.SubjectTreeBean> courseListBean) {
        subjectList = courseListBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_end_time:
                // The picker is seeded with the current end date; the callback keeps a new end
                // only if it is not before the start.
                DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        long stringToDate1 = TimeUtils.getStringToDate(mStartYear+"-"+ (mStartMonth + 1) +"-"+ mStartDay,"yyyy-MM-dd");
                        long  stringToDate2 = TimeUtils.getStringToDate(year+"-"+ (monthOfYear + 1) +"-"+dayOfMonth,"yyyy-MM-dd");
                        // The test is strictly greater, so an end on the same day as the start is
                        // accepted; a rejected choice leaves the fields and label untouched.
                        if (stringToDate1>stringToDate2){
                            ToastUtils.showShort("结束时间不能小于开始时间");
                            return;
                        }
                        mEndYear = year;
                        mEndMonth = monthOfYear;
                        mEndDay = dayOfMonth;
                        // The display uses add0ToHeader with 2 for month and day, unlike the plain
                        // strings used for the comparison above.
                        tvEndTime.setText(mEndYear + "-" + MyStringUtils.add0ToHeader(2,mEndMonth + 1 ) + "-" +
                                MyStringUtils.add0ToHeader(2,mEndDay));
                    }
                }, mEndYear, mEndMonth, mEndDay);
                dialog.show();
                break;
            case R.id.tv_start_time:
                // Same check in the other direction: a new start is kept only if it does not fall
                // after the current end.
                DatePickerDialog dialog2 = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        long stringToDate1 = TimeUtils.getStringToDate(year+"-"+ (monthOfYear + 1) +"-"+dayOfMonth,"yyyy-MM-dd");
                        long stringToDate2 = TimeUtils.getStringToDate(mEndYear+"-"+ (mEndMonth + 1) +"-"+ mEndDay,"yyyy-MM-dd");
                        if (stringToDate1 > stringToDate2){
                            ToastUtils.showShort("开始时间不能大于结束时间");
                            return;
                        }
                        mStartYear = year;
                        mStartMonth = monthOfYear;
                        mStartDay = dayOfMonth;
                        tvStartTime.setText(mStartYear + "-" + MyStringUtils.add0ToHeader(2,mStartMonth + 1) + "-" +
                                MyStringUtils.add0ToHeader(2,mStartDay));
                    }
                }, mStartYear, mStartMonth, mStartDay);
                dialog2.show();
                break;
            case R.id.tv_type_and_course_name:
                // Starting the activity first is fine because the sticky post stays on the bus
                // until a subscriber picks it up.
                SubjectTypeSelectActivity.start(getContext());
                //传递集合
                EventSubjectListBean listBean = new EventSubjectListBean();
                listBean.setSubjectTreeBeanList(subjectList);
                EventBus.getDefault().postSticky(listBean);
                break;
            // Resets dates and subject to the defaults and rewrites the labels, without dismissing
            // the pop-up.
            case R.id.btn_cancel:
                mStartYear = initStartYear;
                mEndYear = initEndYear;
                mStartMonth = initStartMonth;
                mEndMonth = initEndMonth;
                mStartDay = initStartDay;
                mEndDay = initEndDay;
                selectChildrenBean = null;
                tvTypeAndCourseName.setText(R.string.type_and_course_name);
                tvStartTime.setText(mStartYear + "-" + MyStringUtils.add0ToHeader(2,mStartMonth + 1) + "-" + MyStringUtils.add0ToHeader(2,mStartDay));
                tvEndTime.setText(mEndYear + "-" + MyStringUtils.add0ToHeader(2,mEndMonth + 1) + "-" + MyStringUtils.add0ToHeader(2,mEndDay));
                break;
            case R.id.btn_confirm_search:
                EventHomeworkFilterBean bean = new EventHomeworkFilterBean();
                // The confirmed dates use the same add0ToHeader formatting as the labels, so the
                // listener receives what the user sees.
                bean.setStartTime(mStartYear + "-" + MyStringUtils.add0ToHeader(2,mStartMonth + 1) + "-" +
                        MyStringUtils.add0ToHeader(2,mStartDay));
                bean.setEndTime(mEndYear + "-" + MyStringUtils.add0ToHeader(2,mEndMonth + 1) + "-" +
                        MyStringUtils.add0ToHeader(2,mEndDay));
                bean.setSubjectId(selectChildrenBean == null ? "" : selectChildrenBean.getId());
                bean.setSubjectName(selectChildrenBean == null ? "" : selectChildrenBean.getName());
                // The listener is optional; the pop-up closes either way.
                if (null != confirmListener) confirmListener.onConfirmClick(bean);
                dismiss();
                break;
        }
    }

    /**
     * Set through setOnConfirmClickListener; it is only read by the confirm button.
     */
    private OnConfirmClickListener confirmListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        confirmListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(EventHomeworkFilterBean bean);
    }

    /**
     * Delivered on the main thread, so the TextView below may be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectInfo(EventSubjectSelectBean eventSubjectSelectBean) {
        selectChildrenBean = eventSubjectSelectBean.getSelectChildrenBean();
        // The label shows parent subject name, a dash separator, then the child name; the child
        // object is also kept for confirm.
        tvTypeAndCourseName.setText(eventSubjectSelectBean.getSelectSubjectTreeBean().getName() + "  —   " + eventSubjectSelectBean.getSelectChildrenBean().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy ends event delivery to this pop-up.
        EventBus.getDefault().unregister(this);
    }
}
