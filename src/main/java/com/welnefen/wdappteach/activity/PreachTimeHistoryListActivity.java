/*
 * Shows the sign-in records for one class. The id comes in as the courseId extra, setView builds a
 * non-refreshing list with a title header, and getListData posts the id to PREACH_TIME_DETAIL_URL.
 * Each response sets the header title to the class name and replaces the adapter's rows with the
 * students list. initData runs these steps in that order because onNext writes to the header label
 * and the adapter that setView creates.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.SignTimeHistoryListAdapter;
import com.welnefen.wdappteach.bean.PreachTimeDetailListBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PreachTimeHistoryListActivity extends BaseActivityN {

    @BindView(R.id.rcv_sign_history)
    XRecyclerView rcvSignHistory;

    private String courseId;
    private SignTimeHistoryListAdapter signHistoryListAdapter;
    private TextView tvHeaderTitle;

    /**
     * Takes a PreachTimeActivity rather than any Context, so only that screen can open this one;
     * the id is stored under courseId.
     */
    public static void start(PreachTimeActivity context,String courseId){
        Intent intent = new Intent(context, PreachTimeHistoryListActivity.class);
        intent.putExtra("courseId",courseId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preach_time_history_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("courseId");
        setView();
        getListData();
    }

    private void getListData() {
        Map<String,String> params = new HashMap<>();
        params.put("courseId",courseId);
        RemoteInvoke.createRemote(NetConstant.PREACH_TIME_DETAIL_URL(),params).invoke(this, new RxResultCallback() {
            @Override
            public void onNext(Object tag, String response) {
                PreachTimeDetailListBean preachTimeDetailListBean = JSON.parseObject(tag.toString(), PreachTimeDetailListBean.class);
                tvHeaderTitle.setText(preachTimeDetailListBean.getClassName());
                signHistoryListAdapter.setData(preachTimeDetailListBean.getStudents());
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void accept() {
                showLoading();
            }

            @Override
            public void onError(Object tag, String error) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void setListener() {

    }

    private void setView() {

        // Pull-to-refresh and paging are both off, so getListData runs only once, from initData.
        rcvSignHistory.setPullRefreshEnabled(false);
        rcvSignHistory.setLoadingMoreEnabled(false);

        // A null parent drops the layout's layout_ attributes, hence the explicit full-width
        // params on the next line.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_preach_time_detail_list, null, false);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        signHistoryListAdapter = new SignTimeHistoryListAdapter();
        tvHeaderTitle = headerView.findViewById(R.id.tv_sign_list_title);
        rcvSignHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvSignHistory.addHeaderView(headerView);
        rcvSignHistory.setAdapter(signHistoryListAdapter);

    }
}
