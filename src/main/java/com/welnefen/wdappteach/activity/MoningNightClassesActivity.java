/*
 * Lists morning and evening reading classes from the MORNING_NIGHT_LIST endpoint and opens
 * MorningNightActivity for a tapped class, passing its id and name as "classesId" and "name".
 * initData sets up the adapter and click handler, then getData requests the list. onNext replaces
 * morningDataList and refreshes the adapter, while an empty result or an error hides the list and
 * shows the llNone placeholder. String messages from the event bus serve only as a cue to check or
 * request storage permissions.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.MoningNightClassesAdapter;
import com.welnefen.wdappteach.bean.MoningNightClassesBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MoningNightClassesActivity extends BaseActivityN {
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
    private String TAG = "MoningNightClassesActivity";

    public static void start(Context context) {
        Intent intent = new Intent(context, MoningNightClassesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs first so the adapter exists by the time getData's callback calls
        // adapter.Refresh.
        initView();
        getData();
    }

    /**
     * Stays null until the first successful onNext; the click handler indexes it by row position.
     */
    private List<MoningNightClassesBean> morningDataList;
    private MoningNightClassesAdapter adapter;

    private void initView() {
        tvTitle.setText("早读晚读");
        // The adapter starts with the still-null list; rows appear only after onNext passes the
        // parsed list to Refresh.
        adapter = new MoningNightClassesAdapter(MoningNightClassesActivity.this, morningDataList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes morningDataList, the same list onNext gave the adapter, so
                // the row and the extras match; tapping position 2 sends the third class's id and
                // name.
                startActivity(new Intent(MoningNightClassesActivity.this, MorningNightActivity.class).putExtra("classesId",morningDataList.get(position).getId()).putExtra("name",morningDataList.get(position).getName()));
            }
        });
    }


    @Override
    public void setListener() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moning_night;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    //在activity中接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String msg) {
        // The message must parse as an integer, or Integer.valueOf throws NumberFormatException
        // before the permission check.
        int what = Integer.valueOf(msg);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If both storage permissions are granted, only a log line is written; otherwise
        // EasyPermissions asks for them with request code 0.
        if (EasyPermissions.hasPermissions(MoningNightClassesActivity.this, perms)) {
            LogUtil.d(TAG,"已获取所有权限");
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(MoningNightClassesActivity.this, "需要存储权限", 0, perms);
        }
    }

    private void getData(){
        Map<String, String> params = new HashMap<>();
        RemoteInvoke.createRemote(NetConstant.MORNING_NIGHT_LIST(), params).invoke(this, new RxResultCallback() {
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
                // fastjson parses the string form of data as a JSON array of class beans,
                // replacing the previous list rather than appending to it.
                morningDataList = JSON.parseArray(data.toString(), MoningNightClassesBean.class);
                // A null or zero-length result gets the same placeholder as an error.
                if (morningDataList != null && morningDataList.size() > 0) {
                    llNone.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    adapter.Refresh(morningDataList);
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

}
