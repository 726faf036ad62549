/*
 * Shows the students who completed a homework, built from a JSON string that arrives in the
 * arguments bundle. Tapping a student opens that student's checked homework page in
 * WebviewActivity. arguments() builds the bundle and onCreate reads it back. initData then parses
 * dataStr with fastjson, sets the header title and fills HwDetailStudentAdapter.
 */
package com.welnefen.wdappteach.fragment1;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.common.rhcommon.utils.SPUtils;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.adapter.HwDetailStudentAdapter;
import com.welnefen.wdappteach.base.libBase.XFragment;
import com.welnefen.wdappteach.bean.HwDetailBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.router.Router;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

public class HwFinishFragment extends XFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_finish_list)
    RecyclerView rcvFinishList;
    private static String PARAM_COURSE_ID = "courseId";
    private static String PARAM_DATA_STR = "dataStr";
    private String courseId;
    private String dataStr;
    private HwDetailStudentAdapter studentAdapter;
    private String teacherId;

    /**
     * Builds the bundle to pass to setArguments, using the same keys that onCreate reads.
     */
    public static Bundle arguments(String courseId, String dataStr) {
        return new Bundler().putString(PARAM_COURSE_ID, courseId)
                .putString(PARAM_DATA_STR, dataStr)
                .get();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        teacherId = SPUtils.getString(getContext(), "teacher_id");
        studentAdapter = new HwDetailStudentAdapter(getContext());
        rcvFinishList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvFinishList.setAdapter(studentAdapter);
        studentAdapter.setOnItemClickListener(new HwDetailStudentAdapter.OnItemClickListener() {
            @Override
            public void clickItem(HwDetailBean.StudentCompleteDetailBean.StudentsBean bean, int position) {
                Bundle bundle = new Bundle();
                // For example, history id 9 and teacher id t1 give base +
                // "?history_id=9&tea_id=t1"; teacherId is read once in initData.
                bundle.putString("stydu_h5_url", NetConstant.HOMEWORK_FINISH_CHECK() + "?history_id=" + bean.getHistory_id() + "&tea_id=" + teacherId);
                bundle.putString("h5_title", "家庭作业");
                Router.newIntent().data(bundle).from(getActivity()).to(WebviewActivity.class).launch();
            }
        });
        // If parsing yields null or the student section is missing, the resulting exception is
        // caught and only logged, leaving the title unset and the list empty.
        try {
            HwDetailBean.StudentCompleteDetailBean studentCompleteDetail = JSON.parseObject(dataStr, HwDetailBean.class).getStudentCompleteDetail();
            List<HwDetailBean.StudentCompleteDetailBean.StudentsBean> students = studentCompleteDetail.getStudents();
            tvTitle.setText(studentCompleteDetail.getHeadTitle());
            studentAdapter.setData(students);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hw_finish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null, and initData then ends in its catch.
        if (getArguments() != null) {
            courseId = getArguments().getString(PARAM_COURSE_ID);
            dataStr = getArguments().getString(PARAM_DATA_STR);
        }
    }

    @Override
    public void setListener() {
    }

}
