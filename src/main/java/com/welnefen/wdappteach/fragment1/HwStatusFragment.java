/*
 * Shows a homework summary for one class session. A caller builds the arguments with arguments(),
 * and onCreate reads them back. initData then parses the JSON string into a HwDetailBean and fills
 * seven text views. Those views are assigned by the ButterKnife binding, so initData relies on
 * them being bound before it runs.
 */
package com.welnefen.wdappteach.fragment1;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.XFragment;
import com.welnefen.wdappteach.bean.HwDetailBean;
import com.blankj.utilcode.util.LogUtils;

/**
 * 作业情况
 */
public class HwStatusFragment extends XFragment{

    /**
     * Bundle keys shared by arguments() and onCreate, so both sides must use the same strings.
     */
    private static String PARAM_COURSE_ID = "courseId";
    private static String PARAM_DATA_STR = "dataStr";

    private String courseId;
    /**
     * JSON text parsed in initData; it stays null when the fragment is created without arguments.
     */
    private String dataStr;

    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.class_num)
    TextView classNum;
    @BindView(R.id.tv_do_homework_num)
    TextView tvDoHomeworkNum;
    @BindView(R.id.tv_hw_finish_rate)
    TextView tvHwFinishRate;
    @BindView(R.id.tv_normal_rate)
    TextView tvNormalRate;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;

    public HwStatusFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the arguments bundle for this fragment.
     *
     * @return A bundle holding the course id and the JSON data string.
     */
    public static Bundle arguments(String courseId, String dataStr) {
        return new Bundler()
                .putString(PARAM_COURSE_ID, courseId)
                .putString(PARAM_DATA_STR, dataStr)
                .get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initData then fails inside its try block
        // and only logs the failure.
        if (getArguments() != null) {
            courseId = getArguments().getString(PARAM_COURSE_ID);
            dataStr = getArguments().getString(PARAM_DATA_STR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hw_status;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any exception, from bad JSON or a null bean, is logged and stops the fill at that point.
        // For example, a failure at the student count leaves the class and course names set and
        // the five later views unset.
        try {
            HwDetailBean hwDetailBean = JSON.parseObject(dataStr, HwDetailBean.class);
            tvClassName.setText(hwDetailBean.getClassName());
            tvCourseName.setText(hwDetailBean.getCourseName());
            classNum.setText(hwDetailBean.getClassStudentNum());
            tvDoHomeworkNum.setText(hwDetailBean.getDoneWorkNum());
            tvHwFinishRate.setText(hwDetailBean.getWorkCompleteRate());
            tvNormalRate.setText(hwDetailBean.getWorkCorrectRate());
            // Only the start time gets a label prefix; the other values are shown as the bean
            // returns them.
            tvClassTime.setText("本课次上课时间：" + hwDetailBean.getCourseStartTime());
        }catch (Exception e){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void setListener() {

    }
}
