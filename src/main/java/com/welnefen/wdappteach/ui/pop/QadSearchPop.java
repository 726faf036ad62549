/*
 * Pop-up search filter that collects a date range, an optional subject and a telephone string,
 * then hands them to a caller-supplied listener as an EventHomeworkFilterBean. The constructor
 * sets the default range from the first of the current month to today, and the two date pickers
 * edit that range while keeping start no later than end. The subject is chosen in
 * SubjectTypeSelectActivity: the subject list goes out as a sticky EventBus event and the choice
 * comes back through getSelectInfo. The bus registration in onCreateContentView must be paired
 * with the unregister in onDestroy.
 */
package com.welnefen.wdappteach.ui.pop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.SubjectTypeSelectActivity;
import com.welnefen.wdappteach.bean.CourseListBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.bean.event.EventSubjectListBean;
import com.welnefen.wdappteach.bean.event.EventSubjectSelectBean;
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

public class QadSearchPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Defaults computed once in the constructor; the cancel button copies them back into the m*
     * fields.
     */
    private int initStartYear, initStartMonth, initStartDay;
    private int initEndYear, initEndMonth, initEndDay;
    /**
     * Current selection; months are zero-based as Calendar and DatePickerDialog use them, so every
     * string built from them adds 1.
     */
    private int mStartYear, mEndYear, mStartMonth, mEndMonth, mStartDay, mEndDay;
    TextView tvStartTime, tvEndTime;
    TextView tvTypeAndCourseName;
    private EditText etTel;
    /**
     * Stays null until setData is called, and is forwarded as-is in the sticky list event.
     */
    private List<CourseListBean.SubjectTreeBean> subjectList;
    /**
     * Null means no subject picked; confirm then sends empty strings for subject id and name.
     */
    private CourseListBean.SubjectTreeBean.ChildrenBean selectChildrenBean;

    public QadSearchPop(Context context) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        initStartYear = year;
        initStartMonth = month;
        // The start day is fixed at 1, so if today is the 15th the default range runs from day 1
        // to day 15 of the current month.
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
        // These fields are only assigned in onViewCreated, so this line needs that callback to
        // have run during super(context); otherwise tvStartTime is still null here.
        tvStartTime.setText(String.valueOf(mStartYear) + "-" + (mStartMonth + 1) + "-" + mStartDay);
        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
    }

    @Override
    public void onViewCreated(View view) {
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        tvTypeAndCourseName = view.findViewById(R.id.tv_type_and_course_name);
        etTel = view.findViewById(R.id.et_telephone);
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
        // Registration here lets getSelectInfo receive the subject chosen in the other screen;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        return createPopupById(R.layout.pop_qad_filter);
    }

    public void setData(List<CourseListBean.SubjectTreeBean> courseListBean) {
        subjectList = courseListBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_end_time:
                // The picker opens on the current end date; the new date is only stored if it is
                // not before the current start.
                DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        long stringToDate1 = TimeUtils.getStringToDate(mStartYear+"-"+ (mStartMonth + 1) +"-"+ mStartDay,"yyyy-MM-dd");
                        long  stringToDate2 = TimeUtils.getStringToDate(year+"-"+ (monthOfYear + 1) +"-"+dayOfMonth,"yyyy-MM-dd");
                        // Only a strictly earlier end is rejected, so start and end may be the
                        // same day; on rejection the old end date and label stay unchanged.
                        if (stringToDate1>stringToDate2){
                            ToastUtils.showShort("结束时间不能小于开始时间");
                            return;
                        }
                        mEndYear = year;
                        mEndMonth = monthOfYear;
                        mEndDay = dayOfMonth;
                        tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
                    }
                }, mEndYear, mEndMonth, mEndDay);
                dialog.show();
                break;
            case R.id.tv_start_time:
                // Mirror of the end-date case: the picker opens on the current start, and the new
                // start is kept only if it is not after the current end.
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
                        tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                    }
                }, mStartYear, mStartMonth, mStartDay);
                dialog2.show();
                break;
            case R.id.tv_type_and_course_name:
                // The activity is started before the post, which works because a sticky event
                // stays on the bus and still reaches a subscriber that registers later.
                SubjectTypeSelectActivity.start(getContext());
                //传递集合
                EventSubjectListBean listBean = new EventSubjectListBean();
                listBean.setSubjectTreeBeanList(subjectList);
                EventBus.getDefault().postSticky(listBean);
                break;
            // Restores the defaults, clears the subject and phone, and refreshes the labels, but
            // leaves the pop-up open.
            case R.id.btn_cancel:
                mStartYear = initStartYear;
                mEndYear = initEndYear;
                mStartMonth = initStartMonth;
                mEndMonth = initEndMonth;
                mStartDay = initStartDay;
                mEndDay = initEndDay;
                selectChildrenBean = null;
                tvTypeAndCourseName.setText(R.string.type_and_course_name);
                etTel.setText("");
                tvStartTime.setText(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                tvEndTime.setText(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
                break;
            case R.id.btn_confirm_search:
                // Builds the result from the current fields, with dates in the same unpadded
                // year-month-day form the labels show.
                EventHomeworkFilterBean bean = new EventHomeworkFilterBean();
                bean.setStartTime(mStartYear + "-" + (mStartMonth + 1) + "-" + mStartDay);
                bean.setEndTime(mEndYear + "-" + (mEndMonth + 1) + "-" + mEndDay);
                bean.setSubjectId(selectChildrenBean == null ? "" : selectChildrenBean.getId());
                bean.setSubjectName(selectChildrenBean == null ? "" : selectChildrenBean.getName());
                // The phone text is trimmed, so input made only of spaces is sent as an empty
                // string.
                bean.setTelephone(etTel.getText().toString().trim());
                // The listener is optional; the pop-up is dismissed whether or not one was set.
                if (null != confirmListener) confirmListener.onConfirmClick(bean);
                dismiss();
                break;
        }
    }

    private OnConfirmClickListener confirmListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        confirmListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(EventHomeworkFilterBean bean);
    }

    /**
     * MAIN thread mode makes EventBus deliver this on the UI thread, where the label may be
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectInfo(EventSubjectSelectBean eventSubjectSelectBean) {
        selectChildrenBean = eventSubjectSelectBean.getSelectChildrenBean();
        // The label joins the parent subject name and the child name with a dash separator; the
        // stored child is the one posted in the event.
        tvTypeAndCourseName.setText(eventSubjectSelectBean.getSelectSubjectTreeBean().getName() + "  —   " + eventSubjectSelectBean.getSelectChildrenBean().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed pop-up from still receiving selection events.
        EventBus.getDefault().unregister(this);
    }
}
