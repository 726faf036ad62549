/*
 * Shows three statistics pages for one course's homework in a tabbed pager. start passes the
 * course id through the intent. initData reads it back and requests the homework answer totals for
 * that course. Only when the response arrives does it build the pager adapter and connect the tab
 * strip. Every page fragment receives the same course id and the raw response text, and a failed
 * request closes the screen.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.fragment1.HwFinishFragment;
import com.welnefen.wdappteach.fragment1.HwMistakeFragment;
import com.welnefen.wdappteach.fragment1.HwStatusFragment;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AppHomeworkFinishStatusActivity extends BaseActivityN {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;


    /**
     * The courseId extra key must match the key that initData reads back.
     */
    public static void start(Context context, String courseId){
        Intent intent = new Intent(context, AppHomeworkFinishStatusActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String courseId = getIntent().getStringExtra("courseId");
        // The request carries a single courseId parameter; a missing extra puts null into the map.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        RemoteInvoke.createRemote(NetConstant.HOMEWORK_ANSWER_TOTAL(), map)
                .invoke(this, new RxResultCallback() {
                    @Override
                    public void accept() {
                        // The loading indicator shown here is cleared in onComplete.
                        showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object data, String msg) {
                        // The response is passed on as unparsed text. The tabs and fragments exist
                        // only after this point, so the pager stays empty while loading.
                        String tabInfo = data.toString();
                        // Tabs appear in the order added: homework status, homework mistakes,
                        // student completion. Each arguments call bundles the course id with the
                        // same response text.
                        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                                getSupportFragmentManager(),
                                FragmentPagerItems
                                        .with(AppHomeworkFinishStatusActivity.this)
                                        .add("作业状况统计", HwStatusFragment.class, HwStatusFragment.arguments(courseId, tabInfo))
                                        .add("作业错题统计", HwMistakeFragment.class, HwMistakeFragment.arguments(courseId, tabInfo))
                                        .add("学员完成统计", HwFinishFragment.class, HwFinishFragment.arguments(courseId, tabInfo))
                                        .create()
                        );
                        viewpager.setAdapter(fragmentPagerItemAdapter);
                        // The tab strip builds its tabs from the pager's adapter, so the adapter
                        // is set first.
                        viewpagerTab.setViewPager(viewpager);
                    }

                    @Override
                    public void onError(Object data, String msg) {
                        // Any request error closes the activity instead of leaving an empty pager.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_homewrok_finish_statu;
    }

    @Override
    public void setListener() {

    }
}
