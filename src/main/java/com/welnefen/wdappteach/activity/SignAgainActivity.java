/*
 * Lists courses for a make-up sign-in. getData requests the list from SIGN_AGAIN_HOME_URL, parses
 * the JSON reply and shows its month and courses. Tapping a course checks both storage permissions
 * and then opens SignAgainForUploadImgActivity for a result. A matching result code there makes
 * the list load again. initView creates the adapter that both getData's callback and setListener
 * use.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.SignAgainListAdapter;
import com.welnefen.wdappteach.bean.SignAgainListBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;

import io.reactivex.disposables.Disposable;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 补签
 */
public class SignAgainActivity extends BaseActivityN {
    @BindView(R.id.tv_top_month)
    TextView tvTopMonth;

    @BindView(R.id.xrv_sign_again_list)
    XRecyclerView xrvSignAgainList;

    /**
     * Passed to the upload screen and matched again in onActivityResult.
     */
    private final int uploadRequestCode = 888;

    private SignAgainListAdapter signAgainListAdapter;


    /**
     * Plain launch; no result is expected from this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignAgainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getData();
    }

    private void getData() {
        // The loading indicator is shown in accept and hidden in onComplete.
        RemoteInvoke.createRemote(NetConstant.SIGN_AGAIN_HOME_URL(), null).invoke(this, new RxResultCallback() {

            @Override
            public void accept() {
                showLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object result, String msg) {
                // The result is turned into text and parsed as JSON. The month goes to the header,
                // and the course list is handed to the adapter's setData.
                SignAgainListBean signAgainListBean = JSON.parseObject(result.toString(), SignAgainListBean.class);
                tvTopMonth.setText(signAgainListBean.getMonth());
                signAgainListAdapter.setData(signAgainListBean.getCourses());
            }

            @Override
            public void onError(Object code, String msg) {

            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_again;
    }

    @Override
    public void setListener() {
        signAgainListAdapter.setOnItemClickListener(new SignAgainListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SignAgainListBean.CoursesBean coursesBean) {
                //检测权限
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // With both permissions granted, the course's name, type, id and reason go to the
                // upload screen, started for a result with uploadRequestCode.
                if (EasyPermissions.hasPermissions(SignAgainActivity.this, perms)) {
                    SignAgainForUploadImgActivity.start(SignAgainActivity.this, uploadRequestCode,
                            coursesBean.getCourseName(), coursesBean.getType(), coursesBean.getCourseId(),
                            coursesBean.getApply_reason());
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(SignAgainActivity.this, "需要存储权限",
                            100, perms);
                }
            }
        });
    }

    private void initView() {
        signAgainListAdapter = new SignAgainListAdapter(SignAgainActivity.this);
        xrvSignAgainList.setLayoutManager(new LinearLayoutManager(SignAgainActivity.this));
        // Load-more and pull-to-refresh are both off, so the list changes only through getData.
        xrvSignAgainList.setLoadingMoreEnabled(false);
        xrvSignAgainList.setPullRefreshEnabled(false);
        xrvSignAgainList.setAdapter(signAgainListAdapter);
        xrvSignAgainList.setNestedScrollingEnabled(false);
        xrvSignAgainList.setHasFixedSize(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18: the upload screen reports a successful upload
        if (requestCode == uploadRequestCode && resultCode == 18) {
            getData();
        }
    }
}
