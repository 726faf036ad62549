/*
 * Loads the teacher's message list once, when the screen is built, and shows it either in a
 * RecyclerView or in an empty view. initData sets up the views and the adapter before getData
 * runs, because the request callbacks write to rvMessage, llNone and adapter. The request sends an
 * empty parameter map. Each reply or error leaves one of the two views visible and the other gone.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.MineMessageAdapter;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.MineMessageModel2;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 我的消息: the teacher's messages from MESSAGE_LIST_URL, whose data is the list of messages. Unread
 * ones carry a red dot; an empty list or an error shows the empty view.
 */
public class MineMessageActivity extends BaseActivityN {

    /**
     * Visible only when the last reply held at least one message.
     */
    private RecyclerView rvMessage;
    /**
     * The empty view; getData's callbacks make it visible exactly when they hide rvMessage.
     */
    private View llNone;
    /**
     * Created once in initData. An empty reply does not clear it, so any earlier rows stay in it
     * while the list is hidden.
     */
    private MineMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_message_title);
        llNone = findViewById(R.id.ll_none);
        rvMessage = findViewById(R.id.rv_message);
        // A vertical list; without a layout manager the RecyclerView lays out no rows.
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineMessageAdapter(R.layout.item_mine_message_row);
        rvMessage.setAdapter(adapter);
        // Runs last, after both views and the adapter exist, since the callbacks use them.
        getData();
    }

    @Override
    public void setListener() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        // Posts to the message list address with no parameters; the subscription is handed to
        // addDisposable when it starts.
        RemoteInvoke.createRemote(NetConstant.MESSAGE_LIST_URL(), new HashMap<String, String>()).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                showLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object data, String msg) {
                // fastjson can return null instead of a list, so the check below treats null and
                // an empty list alike.
                List<MineMessageModel2.ListBean> list = JSON.parseArray(data.toString(), MineMessageModel2.ListBean.class);
                boolean empty = list == null || list.isEmpty();
                // Example: a reply of [] gives empty true, so llNone shows and rvMessage is gone;
                // a reply with two messages shows two rows.
                llNone.setVisibility(empty ? View.VISIBLE : View.GONE);
                rvMessage.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    adapter.setList(list);
                }
            }

            @Override
            public void onError(Object error, String errMsg) {
                // Any error shows the empty view, whatever rows the adapter still holds.
                llNone.setVisibility(View.VISIBLE);
                rvMessage.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Hides the loading indicator that accept showed.
                cancelLoading();
            }
        });
    }
}
