/*
 * Shows the high-error questions of a homework under a header title, parsed from a JSON string
 * passed in the arguments bundle. arguments() builds the bundle with the same keys that onCreate
 * reads. initData parses dataStr with fastjson and sets up the list.
 */
package com.welnefen.wdappteach.fragment1;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.HwDetailMistakeListAdapter;
import com.welnefen.wdappteach.base.libBase.XFragment;
import com.welnefen.wdappteach.bean.HwDetailBean;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

public class HwMistakeFragment extends XFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_mistake_list)
    RecyclerView rcvMistakeList;
    private static String PARAM_COURSE_ID = "courseId";
    private static String PARAM_DATA_STR = "dataStr";
    private String courseId;
    private String dataStr;


    /**
     * Builds the bundle to pass to setArguments; courseId is stored in onCreate, but only dataStr
     * is used afterward.
     */
    public static Bundle arguments(String courseId, String dataStr) {
        return new Bundler().putString(PARAM_COURSE_ID, courseId)
                .putString(PARAM_DATA_STR, dataStr)
                .get();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        try {
            HwDetailBean.HighErrorQuestionsBean highErrorQuestionsBean = JSON.parseObject(dataStr, HwDetailBean.class).getHighErrorQuestions();
            tvTitle.setText(highErrorQuestionsBean.getHeadTitle());
            List<HwDetailBean.HighErrorQuestionsBean.ErrorBean> questions = highErrorQuestionsBean.getQuestions();
            // The layout manager and adapter are set only when there are questions, so a null or
            // empty list leaves the RecyclerView without an adapter.
            if (questions != null && questions.size() > 0) {
                HwDetailMistakeListAdapter adapter = new HwDetailMistakeListAdapter(questions);
                rcvMistakeList.setLayoutManager(new LinearLayoutManager(getContext()));
                rcvMistakeList.setAdapter(adapter);
            }
        } catch (Exception e) {
            // A parse failure or a missing section is only logged; because the title is set first,
            // a failure that happens after that line still leaves the title in place.
            LogUtils.e(e.toString());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hw_mistake;
    }

    @Override
    public void setListener() {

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

}
