/*
 * Shows the results of one exam in two tabs, the top-ten frequently wrong questions and the
 * students' scores. start puts the exam id in the intent; initData builds the tab entries and
 * sends that id to the server as exam_id. When the response arrives, one fragment per tab is built
 * from its parts and handed with the tab entries to the tab layout, which swaps fragments inside
 * the fl_change container.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.ClassEndDetailBean;
import com.welnefen.wdappteach.bean.TabEntity;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.fragment1.EndClassDetailScoreFrg;
import com.welnefen.wdappteach.fragment1.EndClassDetailTopFrg;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EndClassDetailActivity extends BaseActivityN {
    @BindView(R.id.tl_end_class_detail)
    CommonTabLayout mTabLayout_4;

    /**
     * Tab order here must match the order fragments are added in onNext, since setTabData pairs
     * them by position.
     */
    private final String[] mTitles = {
            "高频错题排行（前十）", "学员成绩"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * @param examId 考试id
     */
    public static void start(Context ctx, String examId) {
        Intent intent = new Intent(ctx, EndClassDetailActivity.class);
        intent.putExtra("examId", examId);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_class_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title, 0, 0));
        }

        // The id is read back under the same extra key start used.
        getHomeworkListData(getIntent().getStringExtra("examId"));
    }

    @Override
    public void setListener() {

    }

    private void getHomeworkListData(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("exam_id", id);

        RemoteInvoke.createRemote(NetConstant.END_COURSE_LIST_DETAIL(), params).invoke(EndClassDetailActivity.this,
                new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Object data, String msg) {
                        ClassEndDetailBean classEndDetailBean = JSON.parseObject(data.toString(), ClassEndDetailBean.class);
                        // Fragments are created only after the data arrives, so the tabs stay
                        // empty until the request succeeds.
                        mFragments.add(new EndClassDetailTopFrg(classEndDetailBean.highErrorQuestions));
                        mFragments.add(new EndClassDetailScoreFrg(classEndDetailBean.studentCompleteDetail));
                        // Tab titles and fragments are joined here, with fl_change as the
                        // container they switch in.
                        mTabLayout_4.setTabData(mTabEntities, EndClassDetailActivity.this, R.id.fl_change, mFragments);
                    }

                    @Override
                    public void onError(Object data, String msg) {
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
}
