/*
 * Shows the readings of the class chosen on the previous screen and opens
 * MorningNightWebViewActivity for a tapped reading. initData attaches an adapter with no data yet,
 * and setListener wires the adapter's item callback. getData runs from every onResume: it reads
 * the class id and name from the intent, sets the title and fetches MORNING_NIGHT_READ_LIST items
 * for that id. A non-empty result replaces dataList and refreshes the adapter, while an empty
 * result or an error shows the llNone placeholder.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.MoningNightAdapter;
import com.welnefen.wdappteach.bean.MoningNightReadBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MorningNightActivity extends BaseActivityN {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rly_base_title_bar)
    RelativeLayout rlyBaseTitleBar;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    private MoningNightAdapter adapter;
    private String TAG = "MorningNightActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_moning_night;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // dataList is still null here; real rows arrive only when getData's onNext calls Refresh.
        adapter = new MoningNightAdapter(MorningNightActivity.this, dataList);
        lv.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new MoningNightAdapter.OnItemClickListener() {
            @Override
            public void clickItem(MoningNightReadBean bean, int position) {

                // The bean and position come from the adapter's callback, not from dataList; the
                // bean's name becomes the web view's "title" extra.
                startActivity(new Intent(MorningNightActivity.this, MorningNightWebViewActivity.class).putExtra("position", position).putExtra("id", bean.getId()).putExtra("isRead", bean.getIsRead()).putExtra("url", bean.getUrl()).putExtra("title", bean.getName()));
            }
        });
    }

    @Override
    public boolean useEventBus() {
        // Returning false opts this screen out of event bus delivery, unlike the class list
        // screen.
        return false;
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private List<MoningNightReadBean> dataList;

    private void getData() {
        Intent intent = getIntent();
        // getExtras returns null if the activity was started without extras, giving a
        // NullPointerException here; both values are read with getString, so they must be stored
        // as strings.
        String classesId = intent.getExtras().getString("classesId");
        String name = intent.getExtras().getString("name");
        tvTitle.setText(name);
        Map<String, String> params = new HashMap<>();
        params.put("id", classesId);
        RemoteInvoke.createRemote(NetConstant.MORNING_NIGHT_READ_LIST(), params).invoke(this, new RxResultCallback() {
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
                // Each reply replaces dataList as a whole, so repeated loads on resume do not pile
                // up duplicate rows.
                dataList = JSON.parseArray(data.toString(), MoningNightReadBean.class);
                if (dataList != null && dataList.size() > 0) {
                    adapter.Refresh(dataList);
                    llNone.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);

                } else {
                    llNone.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object error, String errMsg) {
                llNone.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list each time the screen returns to the
        // foreground, including after the web view closes.
        getData();
    }
}
