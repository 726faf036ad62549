/*
 * Shows the per-student completion details passed to the constructor in a RecyclerView with
 * EndDetailScoreAdapter, without a title bar. The list is bound in initView, and initData does
 * nothing.
 */
package com.welnefen.wdappteach.fragment1;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.EndDetailScoreAdapter;
import com.welnefen.wdappteach.bean.ClassEndDetailBean;

import java.util.List;

public class EndClassDetailScoreFrg extends BaseFragment1 {
    private final List<ClassEndDetailBean.StudentCompleteDetailBean> dataList;

    /**
     * With no arguments, dataList stays null, and that null is what setNewData receives in
     * initView.
     */
    public EndClassDetailScoreFrg() {
        this(null);
    }

    public EndClassDetailScoreFrg(List<ClassEndDetailBean.StudentCompleteDetailBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rcv_end_score = view.findViewById(R.id.rcv_end_class_score);
        EndDetailScoreAdapter rankAdapter = new EndDetailScoreAdapter();
        // getContext() is available here because BaseFragment1 calls initView from onCreateView,
        // after the fragment is attached.
        rcv_end_score.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_end_score.setAdapter(rankAdapter);
        //加载数据
        rankAdapter.setNewData(dataList);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_end_class_detail_score;
    }

    @Override
    protected void initData() {
    }

}
