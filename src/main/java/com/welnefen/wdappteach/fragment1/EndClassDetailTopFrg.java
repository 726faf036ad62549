/*
 * Lists the high-error questions handed to the constructor under an inflated header, without a
 * title bar. Tapping a row opens that question's detail page in WebviewActivity. Everything is
 * bound once in initView, and initData does nothing.
 */
package com.welnefen.wdappteach.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.adapter.EndDetailTop10Adapter;
import com.welnefen.wdappteach.bean.ClassEndDetailBean;
import com.welnefen.wdappteach.constant.NetConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题top10
 */

public class EndClassDetailTopFrg extends BaseFragment1 {
    private final List<ClassEndDetailBean.HighErrorQuestionsBean> dataList;

    /**
     * With no arguments, the list is an empty ArrayList rather than null.
     */
    public EndClassDetailTopFrg() {
        this.dataList = new ArrayList<>();
    }

    public EndClassDetailTopFrg(List<ClassEndDetailBean.HighErrorQuestionsBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rcv_top10 = view.findViewById(R.id.rcv_top_10);
        EndDetailTop10Adapter endDetailTop10Adapter = new EndDetailTop10Adapter();
        rcv_top10.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header is inflated with the RecyclerView as its parent but not attached to it, so
        // its layout params suit the list; the adapter then places it above the rows.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_end_class_detail, rcv_top10, false);
        endDetailTop10Adapter.addHeaderView(headerView);
        rcv_top10.setAdapter(endDetailTop10Adapter);
        //加载数据
        endDetailTop10Adapter.setNewData(dataList);
        endDetailTop10Adapter.setOnItemClickListener(new EndDetailTop10Adapter.OnItemClickListener() {
            @Override
            public void clickItem(ClassEndDetailBean.HighErrorQuestionsBean bean) {
                // The URL is the NetConstant base followed by the question id and ".html"; for
                // example, question_id 42 gives base + "42.html".
                String h5_url = NetConstant.TOP_10_DETAIL_URL() + bean.question_id + ".html";
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                // The key is spelled "stydu_h5_url", and HwFinishFragment uses the same key when
                // it opens WebviewActivity.
                bundle.putString("stydu_h5_url", h5_url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_end_class_detail_top;
    }

    @Override
    protected void initData() {
    }

}
