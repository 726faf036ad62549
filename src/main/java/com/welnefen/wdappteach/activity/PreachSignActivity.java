/*
 * Shows the preaching sessions to sign in to or out of, with the teacher name and date in a list
 * header, and reloads them on pull-to-refresh. Tapping an item stores the item and an action code
 * (1 sign-in, 2 sign-out), checks permissions, then starts a single AMap location fix. The
 * location callback formats the coordinates and then either opens the camera for sign-in or
 * launches AddImageForPreachActivity for sign-out. The camera result triggers a multipart sign-in
 * upload, and a successful upload or sign-out result refreshes the list. The item, action and
 * coordinates are shared fields, so each must be set before the step that reads it.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhcommon.widget.GlideEngine;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.PreachSignListAdapter;
import com.welnefen.wdappteach.bean.PreachSignListBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.BaseResponse;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.ui.TipsDialog;
import com.blankj.utilcode.util.FileUtils;
import com.welnefen.wdappteach.utils.GpsUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class PreachSignActivity extends BaseActivityN implements AMapLocationListener {

    private static final String TAG = "PreachSignActivity";
    private TipsDialog tipsDialog;
    private AMapLocationClient mlocationClient;
    /**
     * disposable belongs to the list request and signInDisposable to the photo upload; onDestroy
     * disposes both so their callbacks cannot touch a destroyed activity.
     */
    private Disposable disposable,signInDisposable;
    @BindView(R.id.xrv_preach_sign_list)
    XRecyclerView xrvPreachSignList;
    private PreachSignListAdapter preachSignListAdapter;
    private TextView tvTeacher, tvTime;
    /**
     * Item last tapped; onLocationChanged and requestSignIn read its ids, so it is set in the
     * click handler before location starts.
     */
    private PreachSignListBean.ListBean preachSignBean;
    /**
     * Coordinates as six-decimal strings written by onLocationChanged; they stay null until the
     * first successful fix.
     */
    private String mLatitude, mLongitude;
    /**
     * Starts at 0, which matches neither the camera nor the sign-out branch; the click handler
     * sets 1 or 2 before locating.
     */
    private int action;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PreachSignActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preach_sign;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setView();
        getDataList();
    }

    /**
     * Runs at start, on pull-to-refresh, after a successful sign-in, after the sign-out screen
     * returns OK, and after a rejected sign-out tap, so the list always shows current server
     * statuses.
     */
    private void getDataList() {
        RemoteInvoke.createRemote(NetConstant.PREACH_SIGN_LIST_URL(), null)
                .invoke(this,new RxResultCallback() {

                    @Override
                    public void accept() {
                        showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        PreachSignActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o, String msg) {
                        // Writes into the header views, so setView must run before this (initData
                        // keeps that order).
                        PreachSignListBean preachSignListBean = JSON.parseObject(o.toString(), PreachSignListBean.class);
                        tvTeacher.setText(preachSignListBean.getTeacherName());
                        tvTime.setText(preachSignListBean.getDate());
                        preachSignListAdapter.setData(preachSignListBean.getList());
                    }

                    @Override
                    public void onError(Object o, String msg) {
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                        // Ends the pull-to-refresh animation as well as the loading view, since
                        // the same request serves refresh and first load.
                        xrvPreachSignList.refreshComplete();
                    }
                });

    }

    @Override
    public void setListener() {

    }

    private void setView() {
        // Inflated without a parent and added as an XRecyclerView header, so it scrolls above the
        // adapter rows.
        View headerView = LayoutInflater.from(PreachSignActivity.this).inflate(R.layout.header_preach_list, null, false);
        tvTeacher = headerView.findViewById(R.id.tv_teacher_name);
        tvTime = headerView.findViewById(R.id.tv_preach_time);
        xrvPreachSignList.addHeaderView(headerView);


        preachSignListAdapter = new PreachSignListAdapter();
        xrvPreachSignList.setLayoutManager(new LinearLayoutManager(PreachSignActivity.this));
        xrvPreachSignList.setAdapter(preachSignListAdapter);
        // Paging is off; the whole list comes back in one request.
        xrvPreachSignList.setLoadingMoreEnabled(false);
        xrvPreachSignList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDataList();
            }

            @Override
            public void onLoadMore() {

            }
        });

        preachSignListAdapter.setOnItemClickListener(new PreachSignListAdapter.OnItemClickListener() {
            @Override
            public void ClickItem(PreachSignListBean.ListBean preachSignBean, int clickType) {
                PreachSignActivity.this.preachSignBean = preachSignBean;
                if (clickType == 111){//签到
                    action = 1;
                }else if (clickType == 222){//签退
                    // Status "0" (not signed in) and "2" (already signed out) both refresh and
                    // stop; for example status "1" passes both checks and sets action 2.
                    if (TextUtils.equals("0",PreachSignActivity.this.preachSignBean.getStatus())){//前提：已经签到过才可以签退
                        ToastUtils.showShort("请先签到");
                        getDataList();
                        return;
                    }

                    if (TextUtils.equals("2",PreachSignActivity.this.preachSignBean.getStatus())){//已经签退过了
                        ToastUtils.showShort("已签退,请刷新后重试");
                        getDataList();
                        return;
                    }
                    action = 2;
                }
                doSomethingWithGranted();
            }
        });
    }

    /**
     * Asks for storage, camera and fine location together because the photo and location steps all
     * follow one tap. If any is missing it only requests them with request code 0 and does not
     * start location here.
     */
    public void doSomethingWithGranted() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
                , Manifest.permission.ACCESS_FINE_LOCATION};
        //一次性申请读写手机存储、相机、定位的权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtil.d(TAG, "已获取所有权限");
            ToastUtils.showShort("开始定位");
            initLocation();
        } else {//如果没有将去申请权限
            EasyPermissions.requestPermissions(this, "使用地图需要权限，请点击确定允许权限", 0, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera or the sign-out screen returns another code and does nothing.
        if (resultCode == RESULT_OK) {
            // Matches forResult(PictureConfig.CHOOSE_REQUEST) on the camera opened in onLocationChanged.
            if (requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first photo's compressed path is uploaded, and only for sign-in; an
                // empty selection shows a prompt.
                if (selectList.size() > 0) {
                    if (action == 1){
                        requestSignIn(selectList.get(0).getCompressPath());
                    }
                } else {
                    ToastUtils.showShort("请先选择图片");
                }
            }else if (requestCode == REQ_CODE_FO_SIGN_OUT){
                getDataList();
            }
        }
    }

    private void initLocation() {

        LogUtils.d(TAG, "定位开始1");
        // Without GPS no fix arrives, so the user is sent to settings instead of starting
        // location.
        if (!GpsUtil.isGpsOpen(this)) {
            // The local final copy keeps this dialog reachable from its buttons because
            // showTipDialog below replaces the tipsDialog field with a second dialog.
            final TipsDialog gpsDialog = tipsDialog = new TipsDialog(this,"检测到GPS未开启，请去设置界面开启GPS", "去开启");
            tipsDialog.show();
            tipsDialog.setCancelable(false);
            tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    gpsDialog.dismiss();
                    //打开定位设置，失败时退回到系统设置
                    Intent intent = new Intent();
                    // Opens location settings first; if that throws, the same intent is retried
                    // with general settings.
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        intent.setAction("android.settings.SETTINGS");
                        try {
                            startActivity(intent);
                        } catch (Exception e1) {
                            LogUtils.e("打开GPS失败：" + e1.toString());
                        }
                    }
                }

                @Override
                public void doCancel() {
                    gpsDialog.dismiss();
                    // Declining to enable GPS closes the whole screen.
                    finish();
                }

            });
            showTipDialog("检测到GPS未开启，请去设置界面开启GPS");


        } else {
            // The client is created lazily; deactivate destroys and nulls it on every pause, so it
            // is rebuilt on the next tap after returning. The options set below request high
            // accuracy and a single fix, so each tap yields one callback.
            if (mlocationClient == null) {

                try {
                    mlocationClient = new AMapLocationClient(PreachSignActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.d(TAG, "定位开始2");
            } else {
                LogUtils.d(TAG, "定位开始333");
            }

            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置只定位一次
            mLocationOption.setOnceLocation(true);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        }
    }


    /**
     * 定位结果回调，成功后签到拍照或进入签退页面
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location or a nonzero error code is ignored without a message, leaving the user
        // to tap again.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                try {

                    ToastUtils.showShort("定位成功");
                    // US symbols force '.' as the separator in any locale, and the pattern gives
                    // exactly six decimals with the default half-even rounding: 39.90874456
                    // becomes "39.908745" and 116.397 becomes "116.397000".
                    DecimalFormat f = new DecimalFormat("###.000000", new DecimalFormatSymbols(Locale.US));

                    mLatitude = f.format(aMapLocation.getLatitude());
                    mLongitude = f.format(aMapLocation.getLongitude());
                    if (action == 1) {
                        // The photo is compressed and returned under CHOOSE_REQUEST to
                        // onActivityResult, which reads the compressed path.
                        PictureSelector.create(PreachSignActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);

                    }else if (action == 2){
                        // The sign-out screen gets the session and sign ids plus the fresh
                        // coordinates; its OK result comes back under REQ_CODE_FO_SIGN_OUT.
                        Bundle bundle = new Bundle();
                        bundle.putString("preachId",preachSignBean.getPreachId());
                        bundle.putString("signId",preachSignBean.getSignId());
                        bundle.putString("longitude",mLongitude);
                        bundle.putString("latitude",mLatitude);
                        AddImageForPreachActivity.startForResult(this,REQ_CODE_FO_SIGN_OUT,bundle);
                    }

                } catch (Exception ex) {
                    LogUtils.e("定位异常：" + ex.toString());
                }

            }
        }

    }

    /**
     * Request code 7 separates the sign-out screen's result from the camera's CHOOSE_REQUEST
     * result.
     */
    private static final int REQ_CODE_FO_SIGN_OUT = 7;
    /**
     * Posts a multipart form: the photo file as "pic" plus preachId, coordinates and attendance,
     * with the stored token as a header. The request runs on an IO thread and the results arrive
     * on the main thread.
     */
    private void requestSignIn(String picPath) {

        Map<String, String> map = new HashMap<>();
        map.put("preachId", preachSignBean.getPreachId());
        map.put("longitude", mLongitude);
        map.put("latitude", mLatitude);
        map.put("attendance", preachSignBean.getAttendance());
        ((Observable<Response<String>>) OkGo.<String>post(NetConstant.PREACH_SIGN_IN())
                .headers("token", SPUtils.getString(PreachSignActivity.this, "token"))
                .converter(new StringConvert())
                .params("pic", FileUtils.getFileByPath(picPath))
                .params(map)
                .adapt(new ObservableResponse<String>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Because of the subscribeOn(mainThread) placed after it, this runs on the
                    // main thread, where the loading view must be shown, while the earlier
                    // subscribeOn(io) still keeps the network call off it.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }) //请求与ProgressDialog绑定
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        signInDisposable = disposable;
                    }

                    @Override
                    public void onNext(final Response<String> stringResponse) {
                        try {
                            BaseResponse baseResponse = JSON.parseObject(stringResponse.body(), BaseResponse.class);
                            // Only success refreshes; a failure shows the server message, or
                            // nothing if that message is empty.
                            if (baseResponse.isSuccess()) {
                                ToastUtils.showShort("签到成功！");
                                getDataList();
                            } else {
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Reached when the body is not valid JSON for BaseResponse or parsing
                            // yields null; the raw body is logged.
                            ToastUtils.showShort("数据异常！");
                            LogUtil.e("接口数据异常：", NetConstant.PREACH_SIGN_IN() + "Exception：" + e.toString() + "----数据：" + stringResponse.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        LogUtil.e("连接异常:", e.toString());
                        // Tells the user whether the device is offline or the request itself
                        // failed.
                        if (!NetworkUtils.isConnected(PreachSignActivity.this)) {
                            ToastUtils.showShort("请检查网络连接！");
                        } else {
                            ToastUtils.showShort("连接异常！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The camera cache is cleared only here, so a failed upload (onError)
                        // leaves the photo files in place.
                        cancelLoading();
                        try {
                            PictureFileUtils.deleteCacheDirFile(PreachSignActivity.this, PictureMimeType.ofImage());
                            PictureFileUtils.deleteAllCacheDirFile(PreachSignActivity.this);
                        } catch (Exception e) {
                            LogUtils.e("清除缓存异常。");
                        }
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping location on pause means a fix still pending when another screen opens is
        // dropped.
        deactivate();
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        if (mlocationClient != null) {
            // Destroying and nulling the client makes initLocation build a new one next time.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Replaces the tipsDialog field, so buttons of an earlier dialog must not rely on that field.
     */
    private void showTipDialog(String content) {
        LogUtils.d(TAG, "showTipDialog() called with: content = [" + content + "]");
        tipsDialog = new TipsDialog(this, content, "确定");
        tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                tipsDialog.dismiss();
            }

            @Override
            public void doCancel() {
                tipsDialog.dismiss();
            }

        });
        tipsDialog.show();
        // Tapping outside cannot dismiss it; one of the two buttons must be used.
        tipsDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose is a no-op on an already disposed subscription, so the second check needs no
        // isDisposed test.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (signInDisposable != null) {
            signInDisposable.dispose();
        }

    }
}
