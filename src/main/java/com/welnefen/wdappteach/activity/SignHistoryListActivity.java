/*
 * Shows a course's sign history in a list with a header. start opens it with a course id. initData
 * builds the list and then requests the history for that id, and onNext parses the reply into
 * SignHistoryListBean. It puts the class and course names in the header and hands the courses to
 * the adapter. Pull-to-refresh and load-more are turned off, so the single request on opening is
 * the only load.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.SignHistoryListAdapter;
import com.welnefen.wdappteach.bean.SignHistoryListBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:签到列表历史界面
 **/
public class SignHistoryListActivity extends BaseActivityN {

    @BindView(R.id.rcv_sign_history)
    XRecyclerView rcvSignHistory;
    private String courseId;
    private TextView tvHeaderTitle;
    private TextView tvHeaderContent;
    private SignHistoryListAdapter signHistoryListAdapter;

    /**
     * Opened only from CourseTimeActivity and not for a result.
     */
    public static void start(CourseTimeActivity courseTimeActivity, String courseId) {
        Intent intent = new Intent(courseTimeActivity, SignHistoryListActivity.class);
        intent.putExtra("courseId", courseId);
        courseTimeActivity.startActivity(intent);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("courseId");
        setView();
        // setView must run first, because the request callbacks write into the header views and
        // adapter that it creates.
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        RemoteInvoke.createRemote(NetConstant.SIGN_HISTORY_LIST(), params).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                // The loading view shown here is dismissed in onComplete.
                showLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object response, String msg) {
                // The response text must be JSON matching SignHistoryListBean, and its courses
                // list fills the rows.
                SignHistoryListBean signHistoryListBean = JSON.parseObject(response.toString(),
                        SignHistoryListBean.class);
                tvHeaderTitle.setText(signHistoryListBean.className);
                tvHeaderContent.setText(signHistoryListBean.courseName);
                signHistoryListAdapter.setData(signHistoryListBean.courses);

            }

            // Errors are ignored here, so the list and header stay empty.
            @Override
            public void onError(Object code, String errorMsg) {

            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    private void setView() {
        rcvSignHistory.setPullRefreshEnabled(false);
        rcvSignHistory.setLoadingMoreEnabled(false);
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.header_sign_history_list, null, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        signHistoryListAdapter = new SignHistoryListAdapter();
        tvHeaderTitle = inflate.findViewById(R.id.tv_sign_list_title);
        tvHeaderContent = inflate.findViewById(R.id.tv_sign_list_content);
        rcvSignHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvSignHistory.addHeaderView(inflate);
        rcvSignHistory.setAdapter(signHistoryListAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_history_list;
    }
}
