/*
 * Hosts a questions web page in a WebView and turns the calls that page makes through the "renhe"
 * JavaScript bridge into native flows: sign-in, photo upload, QR scans, a cached-video list and a
 * subject menu. Each bridge call stores its inputs in fields and sets the static ACTION code. A
 * permission check (doSomethingWithGranted, doScanCodeWithGranted or doSDThingWithGranted) then
 * starts the next step. Sign flows run as a single location fix, then onLocationChanged branching
 * on ACTION, an optional time or distance check, the camera, onActivityResult, and finally
 * uploadFile or requestEmployeeSigned, which reload the page on a reply code of 200. ACTION,
 * mScheduleId and mStudentId are static, so every instance shares them, and a later bridge call
 * overwrites an earlier one's pending action.
 */
package com.welnefen.wdappteach.fragment1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.common.rhcommon.constants.KeyIdConstant;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhcommon.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.AddImageActivity;
import com.welnefen.wdappteach.activity.BankInfoActivity;
import com.welnefen.wdappteach.activity.CacheDialogActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.ScanCodeActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.bean.VidCacheModInfo;
import com.welnefen.wdappteach.bean.VidCacheModel;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.SignedUploadModel;
import com.welnefen.wdappteach.ui.MPtrClassicFrameLayout;
import com.welnefen.wdappteach.ui.PhotoDialog;
import com.welnefen.wdappteach.ui.SharePopView2;
import com.welnefen.wdappteach.ui.StudyMenuPopuWin;
import com.welnefen.wdappteach.ui.TipsDialog;
import com.welnefen.wdappteach.ui.TipsDialog2;
import com.welnefen.wdappteach.utils.FileUtil;
import com.welnefen.wdappteach.utils.GpsUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ScreenUtils;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives EasyPermissions results through PermissionCallbacks and location fixes through
 * AMapLocationListener. It is registered on the default EventBus from onCreate until onDestroy.
 */
public class WebViewFragmentForQuestion extends WBFragment0 implements EasyPermissions.PermissionCallbacks, AMapLocationListener {

    /**
     * Set in onAttach only when the host is an Activity. It is the Context for dialogs, intents
     * and preference reads throughout.
     */
    private Activity mContext;
    private String mHomeMenuTitle;
    private SignedUploadModel signedUploadModel;
    private String scanResultUrl = "";

    /**
     * Static, so all instances share it. takeCamera writes it and saves it to preferences, onStart
     * reads it back, and it is sent as SCHEDULE_ID only when ACTION is 3.
     */
    private static String mScheduleId = "";
    /**
     * Static student id set by attendanceStudent, passed to the scanner when ACTION is 6.
     */
    private static String mStudentId = "";
    private static final String PHOTO_FILE_NAME = "rhjs_sign_pic.jpg";
    private WebView mWebView;
    private MPtrClassicFrameLayout mPrt;
    /**
     * Latitude and longitude of the last successful fix, held as strings with six decimals (see
     * onLocationChanged). Empty until a fix arrives; every sign request sends them.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    /**
     * Always taken from NetConstant.getQuestionUrl(), never from the intent. Its content decides
     * isCrm, isCoupon, the right icon and the back behaviour, and its host is what scanned links
     * are compared against.
     */
    private String mHomeContentUrl;
    /**
     * Raw JSON from the page's videolist call, kept so showCacheListView can parse it once storage
     * permission is held.
     */
    private String videoListJson = "";
    private TipsDialog tipsDialog;
    private TipsDialog2 tipsDialog2;
    /**
     * Bridge methods post UI work through this handler, so dialogs and WebView calls run on the
     * thread that built the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Static action code shared by every instance. Values the code tests: 1 screenshot share, 2
     * cache list, 3 schedule photo sign, 4 training attendance, 5 employee sign, 6 student scan, 7
     * class scan. onLocationChanged, uploadFile and both scan/storage checks branch on it.
     */
    private static int ACTION = -1;
    private boolean isFailLocation = false;
    //签到或签退的类型
    private String mType = "";
    /**
     * Reference point for employee sign-in, read from the intent's "latitude" and "longitude"
     * extras. Without them it stays "0", so the reference becomes (0, 0).
     */
    private String firstLatitude = "0";
    private String firstLongitude = "0";
    /**
     * Allowed distance for employee sign-in, parsed in employeesSign and compared with
     * calculateLineDistance's result. It is -1 until set, and since a distance is never negative,
     * no fix can fall inside the range before employeesSign runs.
     */
    private float mDeviation = -1;
    /**
     * Training id from trainAttendance, sent as c_s_id in the time check and in the training photo
     * upload.
     */
    private String cs_id = "";
    /**
     * "1" means a photo is required and "2" means none, per the employeesSign comments. Any other
     * value makes an in-range fix do nothing.
     */
    private String mIsPhoto = "";
    /**
     * City of the fix with its trailing 市 removed. Set only during employee sign-in and sent as
     * "city".
     */
    private String mCity = "";
    private FrameLayout webContainer;
    /**
     * Created lazily in initLocation, then destroyed and nulled by deactivate on every pause, so a
     * sign flow after a pause gets a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * True when the page URL contains the CRM prefix. Such pages get a fixed title, no
     * pull-to-refresh and a hidden right icon.
     */
    private boolean isCrm;

    private final static int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private final static int REQUEST_CODE_PERMISSION_LOCATION = 2;
    private final static int REQUEST_CODE_PERMISSION_SD = 3;
    private final static int REQUEST_CODE_PERMISSION_SCAN = 4;
    private static final String TAG = "WebViewFragmentForQuestion";
    /**
     * True when the page URL contains the coupon URL; the right icon then loads coupon details
     * inside the same WebView.
     */
    private boolean isCoupon;
    /**
     * From the "is_study_card_icon" extra. While true, the right icon shows an explain image and
     * opens the study-card description; the first tap clears it.
     */
    private boolean isStudyCardIcon;
    private PhotoDialog cameraDialog;
    private Dialog dialog;
    /**
     * Assigned in showStudyPPW and used by showCoursrePPW, so those two must run in that order.
     */
    private StudyMenuPopuWin studyCourPpw;
    private Dialog testDialog;

    View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves mContext null.
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "webView--initView---onStart-----");
        // Logs only whether a token is stored, masked as "***", never its value.
        LogUtils.d(TAG, "onStart: --token---" + (TextUtils.isEmpty(SPUtils.getString(mContext, "token")) ? "" : "***"));

        // Reloads the schedule id that takeCamera saved to preferences, so it survives the
        // process, and with it this static field, being recreated.
        mScheduleId = SPUtils.getString(mContext, "scheduleId");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops the tip dialog and the location client; a fix still pending is
        // lost, and the next initLocation builds a new client.
        isFailLocation = false;
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.cancel();
        }
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no String events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (testDialog != null && testDialog.isShowing()) {
            testDialog.dismiss();
            testDialog = null;
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 重写该方法，设置返回键的点击事件跳转逻辑
     *
     * @param v
     */
    @Override
    public void onClickLeftIv(View v) {
        // On the payroll page the back icon opens MainActivity instead of running the parent's
        // back handling.
        if (mHomeContentUrl.contains(NetConstant.PAYROLL_URL())) {
            getContext().startActivity(new Intent(getContext(), MainActivity.class));
        } else {
            super.onClickLeftIv(v);
        }
    }

    /**
     * Must run after initView, since it uses mWebView and mPrt. It reads the host intent's extras,
     * loads the question page, and then sets title, pull-to-refresh and the right icon from the
     * URL.
     */
    private void getBundleParmsLoadUrl() {
        // Main opened with a bare intent (after a log-in) counts as an empty bundle
        Bundle bundle = getActivity().getIntent().getExtras() != null ? getActivity().getIntent().getExtras() : new Bundle();
        if (bundle != null) {
            mHomeMenuTitle = bundle.getString("h5_title", "");
            // The URL comes from NetConstant whatever the extras hold; only title, card flag and
            // reference coordinates come from the bundle.
            mHomeContentUrl = NetConstant.getQuestionUrl();
            isStudyCardIcon = bundle.getBoolean("is_study_card_icon", false);
            Log.d(TAG, "getBundleParmsLoadUrl---mHomeContentUrl--" + mHomeContentUrl);
            LogUtils.d(TAG, "getBundleParmsLoadUrl---scanResultUrl--" + scanResultUrl);
            // Reference coordinates for the employee sign-in distance check, defaulting to "0".
            firstLatitude = bundle.getString("latitude", "0");
            firstLongitude = bundle.getString("longitude", "0");

            //同步cookie
            synCookies(getActivity(), mHomeContentUrl);
            // Decided before loading because isPullDownRefresh and changeView both depend on it.
            isCrm = mHomeContentUrl.contains("http://crm.example/");
            Log.d(TAG, "getBundleParmsLoadUrl:--isCrm-- " + isCrm);
            if (isCrm) {
                setTitle("示例教务系统");
            }
            //非crm平台使用下拉刷新功能
            isPullDownRefresh(!isCrm);
            // Only this first load passes the header map from addH5Header; later loadUrl calls in
            // this class (jsback, coupon details, scanned links) pass no extra headers.
            mWebView.loadUrl(mHomeContentUrl, addH5Header());
            Log.e("WVF1", mWebView.getUrl());

            // Set before changeView, which reads it together with isCrm.
            isCoupon = mHomeContentUrl.contains(NetConstant.COUPON_URL());

            changeView();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * 收到提交成功的消息后刷新页面
     * @param msgBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQuestionCommitMsg(String msgBean) {
        // Any String posted on the default EventBus arrives here on the main thread; only the
        // exact text "questionFrgCommitSuccess" reloads the page.
        if (TextUtils.isEmpty(msgBean)) return;
        if (TextUtils.equals("questionFrgCommitSuccess", msgBean)) mWebView.reload();
    }

    /**
     * Three outcomes. Study-card mode shows the explain image. Otherwise the back-arrow image is
     * shown, then hidden on CRM or payroll pages; INVISIBLE keeps its layout space.
     */
    private void changeView() {
        if (isStudyCardIcon) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.explain_icon);
            return;
        }
        rightIv.setImageResource(R.drawable.rightback);
        rightIv.setVisibility(View.VISIBLE);
        if (isCrm || mHomeContentUrl.contains(NetConstant.PAYROLL_URL())) {
            rightIv.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Builds a readable list of denied permission groups and, only when at least one is
     * permanently denied, shows the settings dialog. READ_EXTERNAL_STORAGE adds no name to the
     * list.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.d(TAG, "onPermissionsDenied() called with: requestCode = [" + requestCode + "], perms = [" + perms + "]");
        //根据权限申请结果判断逻辑
        if (!perms.isEmpty()) {
            //权限被拒绝，逻辑
            StringBuilder builder = new StringBuilder();
            for (String perm : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                    builder.append("\"存储\"、");
                }
                if (Manifest.permission.CAMERA.equals(perm)) {
                    builder.append("\"相机\"、");
                }

                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(perm)) {
                    builder.append("\"定位\"、");
                }

            }
            String permissionName = builder.toString();
            // Drops the trailing separator. For CAMERA and ACCESS_FINE_LOCATION the builder holds
            // "\"相机\"、\"定位\"、", and the substring ends before the last 、, giving "\"相机\"、\"定位\"".
            String aboutStr = String.format("请您在设置界面，打开 %s 权限!", permissionName.substring(0, permissionName.lastIndexOf("、")));

            // 用户点击拒绝后再弹出，则至少要进行永久拒绝的判断处理
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                //权限被永久拒绝
                LogUtils.d(TAG, "onPermissionsDenied:---111 ");
                // Shown only for permanently denied permissions, because the system prompt no
                // longer appears for them; the dialog leads to the app's settings screen.
                new AppSettingsDialog.Builder(this)
                        .setTitle("提示")
                        .setRationale(aboutStr)
                        .setPositiveButton("确定")
                        .setNegativeButton("取消")
                        .build()
                        .show();
            }
        }
    }


    /**
     * Entry point of every location-based sign flow (ACTION 3, 4 and 5). With storage, camera and
     * fine location all held, it starts a single fix. Otherwise it only requests them with request
     * code 0; onPermissionsGranted does nothing, so the flow starts on a later call once all are
     * granted.
     */
    public void doSomethingWithGranted() {
        LogUtils.d(TAG, "doSomethingWithGranted---");
        //判断是否获取全部权限
        String[] permissionStr = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,};
        // EasyPermissions 判断是否拥有某权限
        if (EasyPermissions.hasPermissions(getContext(), permissionStr)) {
            LogUtil.d(TAG, "已获取所有权限");
            ToastUtils.showShort("开始定位");
            initLocation();
        } else {
            // 申请权限，第一个参数宿主；第二个参数string类型，权限申请提示文案；
            // 第三个参数 int类型，授权结果回调码
            // 第四个参数 string数组
            EasyPermissions.requestPermissions(this, "使用地图需要权限，请点击确定允许权限", 0, permissionStr);
        }
    }

    /**
     * For ACTION 6 it opens the scanner with the student id under request code 100; for ACTION 7,
     * with isNormalSign under 101. Any other ACTION, even with the camera held, starts nothing.
     * Results arrive in onActivityResult.
     */
    public void doScanCodeWithGranted() {
        Log.d(TAG, "doScanCodeWithGranted: ");
        //判断是否获取了相机权限
        String[] permissionStr = new String[]{
                Manifest.permission.CAMERA,};
        // EasyPermissions 判断是否拥有某权限
        if (EasyPermissions.hasPermissions(getContext(), permissionStr)) {
            LogUtil.d(TAG, "已获取所有权限");
            Bundle bundle = new Bundle();
            Intent intent = null;
            intent = new Intent(mContext, ScanCodeActivity.class);
            if (ACTION == 6) {
                bundle.putString("studentId", mStudentId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            } else if (ACTION == 7) {
                bundle.putBoolean("isNormalSign", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
            }
        } else {
            // 申请权限，第一个参数宿主；第二个参数string类型，权限申请提示文案；
            // 第三个参数 int类型，授权结果回调码
            // 第四个参数 string数组
            EasyPermissions.requestPermissions(this, "需要相机权限", 0, permissionStr);
        }

    }

    /**
     * Runs the storage-dependent step for the current ACTION: 1 shares a screenshot, 2 opens the
     * cached-video list, and other values do nothing.
     */
    public void doSDThingWithGranted() {
        Log.d(TAG, "doSDThingWithGranted() called with: action = [16842797]");
        //判断是否获取了SD卡访问权限
        String[] permissionStr = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,};
        // EasyPermissions 判断是否拥有某权限
        if (EasyPermissions.hasPermissions(getContext(), permissionStr)) {
            if (ACTION == 1) {
                Log.d(TAG, "doSDThingWithGranted: ---111");
                writeImage();

            } else if (ACTION == 2) {
                Log.d(TAG, "doSDThingWithGranted: ---222--");
                showCacheListView(videoListJson);
            }

        } else {
            EasyPermissions.requestPermissions(this, "需要存储权限", 0, permissionStr);
        }
    }

    /**
     * First step of training attendance after a fix. Posts type, c_s_id and the fix to the
     * time-check URL; only a reply code of 200 continues to the camera, and any other code shows
     * its msg in a dialog.
     */
    private void requestTrainAttendanceByCheckSignTime(String cs_id, String type) {

        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("c_s_id", cs_id);
        params.put("longitude", mLongitude + "");
        params.put("latitude", mLatitude + "");
        Log.d(TAG, "trainAttendance: ---params---" + params.toString());

        Log.d(TAG, "trainAttendance: --token---" + (TextUtils.isEmpty(SPUtils.getString(mContext, "token")) ? "" : "***"));
        Log.d(TAG, "trainAttendance: --第一接口--" + NetConstant.CHECK_TRAIN_SIGN_TIME_URL());
        OkHttpUtils.post()
                .headers(UiUtil.addH5Header(mContext))
                .url(NetConstant.CHECK_TRAIN_SIGN_TIME_URL())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //call错误情况
                        Log.d(TAG, "onError --- call = [" + call + "], e = [" + e + "]");
                        // A network failure ends the flow with a toast; nothing is retried.
                        ToastUtils.showShort("网络连接异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse-- response = [" + response + "]");

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");
                            Log.d(TAG, "onResponse: --code--" + code);
                            if (200 == code) {
                                // Set again because the static value may have changed while the
                                // request was in flight; uploadFile reads it to pick the training
                                // upload URL and params.
                                ACTION = 4;
                                openCameraAndUploadImg();
                            } else {
                                String msg = jsonObject.getString("msg");
                                Log.d(TAG, "onResponse: --msg--" + msg);
                                if (!TextUtils.isEmpty(msg)) {
                                    showTipDialog(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks "code" (or "msg" on failure), is
                            // only logged and the flow stops.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Parses the page's JSON with Gson into VidCacheModel and copies each list entry's classid,
     * name, num and vid into a VidCacheModInfo. The list travels as a parcelable extra to
     * CacheDialogActivity.
     */
    private void showCacheListView(String videoListJson) {
        LogUtils.d(TAG, "showCacheListView--json---" + videoListJson);
        VidCacheModel vidCacheModel = new Gson().fromJson(videoListJson, VidCacheModel.class);
        if (vidCacheModel != null) {
            List<VidCacheModel.ListBean> dataBeanList = vidCacheModel.list;
            ArrayList<VidCacheModInfo> vidCacheModInfoArrayList = new ArrayList<>();
            if (dataBeanList != null && dataBeanList.size() > 0) {
                for (VidCacheModel.ListBean dataBean : dataBeanList) {
                    VidCacheModInfo vidCacheModInfo = new VidCacheModInfo(dataBean.classid, dataBean.name, dataBean.num, dataBean.vid);
                    vidCacheModInfoArrayList.add(vidCacheModInfo);
                }
            }
            LogUtils.d(TAG + "--data--cacheInoList--" + vidCacheModInfoArrayList);
            // A missing or empty list opens nothing.
            if (vidCacheModInfoArrayList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", vidCacheModInfoArrayList);

                Intent intent = new Intent(mContext, CacheDialogActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }



    @Override
    protected void initData() {
        getStateLayout().setState(1);
        // Relies on initView having set mWebView and mPrt.
        getBundleParmsLoadUrl();

    }

    @Override
    protected void initView(View inflate) {
        webContainer = inflate.findViewById(R.id.frag_rootView_notice_content);
        mWebView = inflate.findViewById(R.id.wb);
        mPrt = inflate.findViewById(R.id.frag_wb_base_ptr);
        initSetWBView(mWebView);
        // Applied after initSetWBView, so every load bypasses the cache whatever that call
        // configured.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes WBVJSCallAndroid to the page as the global object "renhe"; only its
        // @JavascriptInterface methods are callable from JavaScript.
        mWebView.addJavascriptInterface(new WBVJSCallAndroid(), "renhe");
        LogUtils.d(TAG, "initView---");
    }

    /*
     * 判断滑到顶部还是底部要看当前上下抖动的View是不是处于顶部/底部，
     * 一般都设置成contentView
     * */
    private void handlePullFresh() {
        mPrt.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the content cannot scroll further up, that is, when
                // it is at the top.
                boolean scrollUp = PtrDefaultHandler.canChildScrollUp(content);
                return !scrollUp;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mWebView != null) {
                    mWebView.reload();
                }

                // Ends the refresh animation after a fixed 2000 ms, whether or not the reload has
                // finished.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //停止下拉刷新
                        LogUtils.d(TAG, "----------结束刷新----");
                        mPrt.refreshComplete();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Called once per load with !isCrm. True installs the reloading handler and allows pulling;
     * false disables the layout. Either way refreshComplete resets any refresh in progress.
     */
    public void isPullDownRefresh(boolean canDown) {
        if (canDown) {
            handlePullFresh();
        }
        mPrt.setPullToRefresh(canDown);
        mPrt.setEnabled(canDown);
        mPrt.refreshComplete();
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_tab_question;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    /**
     * Study-card mode takes precedence and is cleared after one tap. After that, coupon pages load
     * coupon details in the same WebView and all other pages open MainActivity.
     */
    @Override
    public void onClickRightIv(View v) {
        if (isStudyCardIcon) {
            isStudyCardIcon = false;
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("stydu_h5_url", NetConstant.STUDY_CARD_DESC_URL());
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }

        if (isCoupon) {
            mWebView.loadUrl(NetConstant.COUPON_DETAIL_URL());
        } else {
            getContext().startActivity(new Intent(getContext(), MainActivity.class));
        }
    }

    //截屏保存到SD卡后弹出分享
    public void writeImage() {
        // Captures the host activity, writes the bitmap as shot.png under KeyIdConstant.DIR_NAME,
        // and hands that path to the share popup. An IOException skips the share.
        LogUtils.d(TAG, "onClickRightIv--");
        Bitmap bitmapShot = ScreenUtils.myShot(getActivity());
        LogUtils.d(TAG, "onClickRightIv--1");
        try {
            //保存截图
            FileUtil.saveToSD(bitmapShot, KeyIdConstant.DIR_NAME, "shot.png");
            LogUtils.d(TAG, "onClickRightIv--2");
            String imagePath = KeyIdConstant.DIR_NAME + "/" + "shot.png";
            LogUtils.d(TAG, "onClickRightIv--3--imagePath---" + imagePath);
            SharePopView2.getInstance().show(mContext, imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: ");
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Order matters: showStudyPPW assigns studyCourPpw, and showCoursrePPW then attaches its click
     * listener.
     */
    public void showsubmenu() {
        LogUtils.d(TAG, "js点击选择科目");
        showStudyPPW();
        showCoursrePPW();

    }

    private void showCoursrePPW() {
        studyCourPpw.setOnItemClickListener(new StudyMenuPopuWin.OnItemClickListener() {
            @Override
            public void itemClick(String str, String parentId) {
                LogUtils.d(TAG, str);
                if (!TextUtils.isEmpty(str) && !str.equals("")) {
                    // The "subject_string" preference holds JSON whose "data" field is itself a
                    // JSON array encoded as a string, hence the second parse below.
                    String subject_string = SPUtils.getString(mContext, "subject_string");

                    try {
                        JSONObject json = new JSONObject(subject_string);
                        JSONArray data = new JSONArray(json.getString("data"));
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            // The loop does not break. Every entry whose name equals the picked
                            // text saves its id and calls the page's changeCourseTitle(name, id).
                            if (jsonObject.getString("name").equals(str)) {
                                LogUtils.d(TAG + "childName----", str + "===" + jsonObject.getString("id"));
                                SPUtils.save(getContext(), "24", jsonObject.getString("id"));
                                SPUtils.save(getContext(), "", str);
                                mWebView.loadUrl("javascript: changeCourseTitle('" + jsonObject.getString("name") + "','" + jsonObject.getString("id") + "')");
                            }
                        }
                    } catch (JSONException e) {
                        // Missing or malformed stored JSON is only logged, and the page is not
                        // told.
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Dims the window while the subject menu shows from the top, anchored to rightIv; the dismiss
     * listener restores full opacity.
     */
    private void showStudyPPW() {
        LogUtils.d(TAG, "-显示科目列表---开始显示");
        studyCourPpw = StudyMenuPopuWin.getInstance(mContext);
        //显示PopupWindow
        enterWindBackgroundAlpha();
        studyCourPpw.showFromTop(rightIv);
        studyCourPpw.setOnDismissListener(new StudyMenuPopuWin.OnDismissListener() {
            @Override
            public void exitBackgroundAplah() {
                exitWindBackgroundAlpha();
            }
        });
    }

    /**
     * Restores the alpha that enterWindBackgroundAlpha lowered; it must pair with it or the window
     * stays dim.
     */
    public void exitWindBackgroundAlpha() {
        //界面背景恢复不透明色
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Dims the whole host window to 0.4 alpha.
     */
    public void enterWindBackgroundAlpha() {
        //设置界面背景变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Branches are tested in order: camera result (CHOOSE_REQUEST), student scan (100), class scan
     * (101), any request returning result code 17, then request 16. So request 16 answered with
     * code 17 shows the dialog and does not reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used; the camera was opened with minSelectNum(1).
            LocalMedia localMedia = medias.get(0);

            // 压缩过则取压缩后的路径，否则取原图路径
            String imgPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
            // uploadFile reads ACTION to choose URL and params; the schedule id is only sent when
            // ACTION is 3.
            uploadFile(imgPath, mScheduleId);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //二维码扫描成功回调
            Bundle bundle = data.getExtras();
            String url = bundle.getString("result");
            LogUtils.d(TAG, "扫码之后的跳转url---" + url);
            // Links on the page's own host open inside this WebView; other http or https links go
            // to an external viewer, and anything else is ignored. Scheme and host compare
            // ignoring case, so a link differing only in their letter case still matches.
            if (isHomeHostUrl(url)) {
                mWebView.loadUrl(url);
            } else if (isHttpUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // If no activity can open the link, the exception is only logged.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Request URL the scanner returned for a normal class sign, fetched by
            // requestScanEnterClass.
            String normalScanUrl = bundle.getString("normal_scan_request_url");
            LogUtils.d(TAG, "普通扫码: --normalScanUrl--" + normalScanUrl);
            requestScanEnterClass(normalScanUrl);
        } else if (resultCode == 17) {
            // The dialog is built only while the field is null, so the sign-out message appears at
            // most once per fragment instance.
            if (dialog == null) {
                dialog = UiUtil.createDialog(getContext(), "提示", "签退成功", "知道了", mWebView);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else if (requestCode == 16) {
            // Request 16 comes from uploadImagePage; returning from it reloads the page.
            mWebView.reload();
        }
    }

    /**
     * Null or empty input returns false; only the http and https schemes pass.
     */
    private boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * True only when both URLs are http(s), both hosts parse, and the hosts match ignoring case.
     * Port and path are not compared.
     */
    private boolean isHomeHostUrl(String url) {
        if (!isHttpUrl(url) || TextUtils.isEmpty(mHomeContentUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String homeHost = Uri.parse(mHomeContentUrl).getHost();
        return host != null && homeHost != null && host.equalsIgnoreCase(homeHost);
    }

    /**
     * 普通扫码签到
     *
     * @param normalScanUrl 服务器返回的请求链接
     */
    private void requestScanEnterClass(String normalScanUrl) {
        // Sends a GET to the scanned URL with the H5 headers. Code 200 calls the page's
        // ScanCodeCallback(200) and reloads 2000 ms later, giving the callback time to run before
        // the page is replaced. Other codes show msg; network errors are only logged.
        Log.d(TAG, "requestScanEnterClass() called with: normalScanUrl = [" + normalScanUrl + "]");
        OkHttpUtils.getInstance().get()
                .url(normalScanUrl)
                .headers(UiUtil.addH5Header(mContext))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: --e--" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // msg is read before the code check, so a reply without "msg" skips both
                    // branches and is only logged.
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        mWebView.loadUrl("javascript:ScanCodeCallback(" + code + ")");
                        //2秒后刷新页面
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.reload();
                            }
                        }, 2000);
                    } else {
                        //弹窗错误提示
                        showTipDialog("" + msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 打开相机拍照
    private void openCameraAndUploadImg() {
        // Opens the camera for one image with compression on, leaving images under 100 kB as they
        // are. The request code is CHOOSE_REQUEST, which onActivityResult checks.
        LogUtils.d(TAG, "openCameraAndUploadImg----");
        ToastUtils.showShort("开始拍照");
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .minSelectNum(1)
                .compress(true)//压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Posts the photo as multipart field "pic", with params that depend on ACTION: 3 adds
     * SCHEDULE_ID, 4 adds type and c_s_id, 5 adds type, isphoto and city. Longitude and latitude
     * are added every time. A missing file stops with a toast before any request.
     */
    private void uploadFile(String imagePath, String scheduleId) {
        LogUtils.d(TAG, "uploadFile---imagePath--" + imagePath + "--mScheduleId--" + scheduleId);
        File file = new File(imagePath);
        if (!file.exists()) {
            UiUtil.showSingleToast(getContext(), "图片不存在哦");
            return;
        }
        LogUtils.d(TAG, "uploadFile---fileSize-" + FileUtil.formatFileSize(file.length()) + "--filePath--" + file.getAbsolutePath
                ());
        String upLoadUrl = "";
        Map<String, String> params = new HashMap<>();
        if (ACTION == 3) {
            params.put("SCHEDULE_ID", scheduleId);
            upLoadUrl = NetConstant.UPLOAD_SIGNED_PIC_URL();
        }
        if (ACTION == 4) {
            upLoadUrl = NetConstant.UPLOAD_TRAIN_SIGNED_PIC_URL();
            params.put("type", mType);
            params.put("c_s_id", cs_id);
        }
        if (ACTION == 5) {
            upLoadUrl = NetConstant.UPLOAD_EMPLOYEE_SIGNED_PIC_URL();
            params.put("type", mType);
            params.put("isphoto", mIsPhoto);
            params.put("city", mCity);
        }
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));

        LogUtils.d(TAG, "uploadFile: --upLoadUrl--" + upLoadUrl);
        ToastUtils.showShort("上传照片");
        OkHttpUtils.getInstance()
                .post()
                .headers(UiUtil.addH5Header(mContext))
                .params(params)
                .addFile("pic", file.getName(), file)
                .url(upLoadUrl)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //call错误情况
                Log.e("aaa", String.valueOf(e.getMessage()));
                UiUtil.showSingleToast(getContext(), "网络异常");
                ToastUtils.showShort("上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: --response--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    Log.d(TAG, "onResponse: --code--" + code);
                    String msg = jsonObject.getString("msg");
                    Log.d(TAG, "onResponse: --msg--" + msg);
                    // A 200 reply reloads the page to show the new sign state; any other code
                    // toasts msg.
                    if (200 == code && mWebView != null) {
                        mWebView.reload();
                    } else {
                        ToastUtils.showShort(msg + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.d(TAG, "onSaveInstanceStater-");
        super.onSaveInstanceState(outState);
    }

    /**
     * Registered as "renhe". Page JavaScript calls these methods off the main thread, so most post
     * their UI work through mHandler.
     */
    public class WBVJSCallAndroid extends JSCallAndroid {

        public WBVJSCallAndroid() {
            super();
        }

        /**
         * Opens BankInfoActivity directly from the bridge call.
         */
        @JavascriptInterface
        public void setCardInfo() {
            LogUtils.d(TAG, "----------webView测试---------" + "setCardInfo===");
            startActivity(new Intent(getContext(), BankInfoActivity.class));
        }

        /**
         * Passes the page's params string unchanged to AddImageActivity, with UI type 10 and the
         * title 签退. Request code 16 makes onActivityResult reload the page on return.
         */
        @JavascriptInterface
        public void uploadImagePage(String params) {
            Intent intent = new Intent(getActivity(), AddImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pics_ui_type", 10);
            bundle.putString("param_type_upload_pics", params);
            bundle.putString("title", "签退");
            intent.putExtras(bundle);
            startActivityForResult(intent, 16);
        }

        /**
         * js调用android下拉刷新
         * @param top
         */
        @Override
        @JavascriptInterface
        public void isTop(boolean top) {
            // Replaces the pull handler so the page's own report decides whether a pull may start;
            // the latest call's value wins. This handler never reloads, it only ends the refresh
            // after 2000 ms.
            LogUtils.d(TAG, "js--isTop==" + top + " 下拉刷新状态---" + mPrt.isRefreshing());
            mPrt.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return top;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //停止下拉刷新
                            LogUtils.d(TAG, "js--isTop--after---" + top);
                            mPrt.refreshComplete();
                        }
                    }, 2000);
                }
            });
        }


        /**
         * Stores the schedule id in the static field and in preferences, then sets ACTION 3 and
         * checks permissions on the handler's thread. A fix then opens the camera, and the photo
         * uploads with SCHEDULE_ID.
         */
        @JavascriptInterface
        public void takeCamera(String scheduleId) {
            LogUtils.d(TAG, "js--takeCamera--scheduleId--" + scheduleId);

            mScheduleId = scheduleId;
            LogUtils.d(TAG, "js--takeCamera--111--");
            SPUtils.save(mContext, "scheduleId", mScheduleId);
            LogUtils.d(TAG, "js--takeCamera--222--");
            // ACTION is assigned inside the posted runnable, so it changes only when the runnable
            // runs, not when the bridge call returns.
            mHandler.post(new Runnable() {
                public void run() {
                    ToastUtils.showShort("收到JS方法");
                    //属性赋值，判断动作
                    ACTION = 3;
                    doSomethingWithGranted();

                }
            });
        }

        /**
         * Keeps the JSON and sets ACTION 2 before the storage check, which opens the cached-video
         * list if storage is already granted.
         */
        @JavascriptInterface
        public void videolist(String json) {
            LogUtils.d(TAG, "videolist----" + json);
            videoListJson = json;
            LogUtils.d(TAG, "videoListJson----" + videoListJson);
            //属性赋值，判断动作
            ACTION = 2;
            doSDThingWithGranted();
        }

        /**
         * Only schedules showsubmenu on the handler, since the menu is UI work.
         */
        @JavascriptInterface
        public void chooseCourse() {
            mHandler.post(new Runnable() {
                public void run() {
                    showsubmenu();
                }
            });
        }


        /**
         * Only logs its argument.
         */
        @JavascriptInterface
        public void videofullscr(String param) {
            LogUtils.d(TAG, param);
        }

        /**
         * Reloads mHomeContentUrl without the extra headers of the first load; the load runs after
         * two turns of the handler's queue.
         */
        @JavascriptInterface
        public void jsback() {
            //    js 调用的回退，重新加载首页
            mHandler.post(new Runnable() {
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                            mWebView.loadUrl(mHomeContentUrl);
                        }
                    });
                }
            });
        }

        /**
         * Accepts the page's play request but only shows a not-available toast.
         */
        @JavascriptInterface
        public void play(String video_id, int num, String title, String clsId) {
            LogUtils.d(TAG, "play---video_id--" + video_id + "--num---" + num + "--title---" + title + "--clsId---" + clsId);
            ToastUtils.showShort("此功能，教师端未开放");
        }

        /**
         * Stores type and c_s_id and sets ACTION 4 at once, then posts the permission check. The
         * chain continues with a fix, the time check and the camera.
         */
        @JavascriptInterface
        public void trainAttendance(String c_s_id, String type) {
            Log.d(TAG, "trainAttendance() called with: type = [" + type + "], c_s_id = [" + c_s_id + "]");
            //培训签到参数
            mType = type;
            cs_id = c_s_id;
            ACTION = 4;
            mHandler.post(new Runnable() {
                public void run() {
                    doSomethingWithGranted();
                }
            });
        }

        /**
         * Returns "{}" unless isOwnPage() holds. Otherwise it returns a JSON object with uc_id,
         * token and phone (from the stored "username"), built from a HashMap, so key order is not
         * fixed.
         */
        @JavascriptInterface
        public String getuserinfo() {
            if (!isOwnPage()) return "{}";
            String json = "";
            Map<String, String> params = new HashMap<>();
            params.put("uc_id", SPUtils.getString(getContext(), "uc_id"));
            params.put("token", SPUtils.getString(getContext(), "token"));
            params.put("phone", SPUtils.getString(getContext(), "username"));
            Gson gson = new Gson();
            json = gson.toJson(params).toString();
            return json;
        }

        /**
         * Sets ACTION 6 and either opens the scanner with this student id or requests the camera
         * permission.
         */
        @JavascriptInterface
        public void attendanceStudent(String studentId) {
            LogUtils.d(TAG, "扫描学员二维码studentId" + studentId);
            mStudentId = studentId;
            ACTION = 6;
            doScanCodeWithGranted();
        }


        /**
         * Trims and parses deviation as a float (" 200 " gives 200.0), records type and isPhoto,
         * and sets ACTION 5. On the handler's thread, types 1 and 2 show a confirm dialog whose
         * confirm starts location, 3 shows a notice, and any other value shows nothing.
         */
        @JavascriptInterface
        public void employeesSign(String scheduleId, String type, String isPhoto, String deviation) {
            Log.d(TAG, "employeesSign() called with: scheduleId = [" + scheduleId + "], type = [" + type + "], isPhoto = [" + isPhoto + "], deviation = [" + deviation + "]");
            mDeviation = Float.valueOf(deviation.trim());
            //1签到 2签退 3不让操作
            mType = type;
            //1必须拍照 2不必拍照
            mIsPhoto = isPhoto;
            ACTION = 5;
            Log.d(TAG, "employeesSign: --mIsPhoto--" + mIsPhoto);
            mHandler.post(new Runnable() {
                public void run() {
            if (TextUtils.equals("1", mType)) {
                // Confirm calls doSomethingWithGranted before dismissing; tapping outside cannot
                // close the dialog.
                tipsDialog2 = new TipsDialog2(mContext, "只能签到一次,是否现在签到?", "现在去签到", "取消");
                tipsDialog2.show();
                tipsDialog2.setCanceledOnTouchOutside(false);
                tipsDialog2.setClicklistener(new TipsDialog2.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        doSomethingWithGranted();
                        tipsDialog2.dismiss();
                    }

                    @Override
                    public void doCancelIv() {
                        tipsDialog2.dismiss();
                    }

                    @Override
                    public void doCancelBt() {
                        tipsDialog2.dismiss();
                    }
                });

            } else if (TextUtils.equals("2", mType)) {
                tipsDialog2 = new TipsDialog2(mContext, "只能签到一次,是否现在签退?", "现在去签退", "取消");
                tipsDialog2.show();
                tipsDialog2.setCanceledOnTouchOutside(false);
                tipsDialog2.setClicklistener(new TipsDialog2.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        doSomethingWithGranted();
                        tipsDialog2.dismiss();
                    }

                    @Override
                    public void doCancelIv() {
                        tipsDialog2.dismiss();
                    }

                    @Override
                    public void doCancelBt() {
                        tipsDialog2.dismiss();
                    }
                });
            } else if (TextUtils.equals("3", mType)) {
                // Type 3 only informs the user; no location or request follows.
                tipsDialog = new TipsDialog(mContext, "你还没有签到,请先签到后再签退?", "确定");
                tipsDialog.show();
                tipsDialog.setCanceledOnTouchOutside(false);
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
            }
                }
            });
        }

        /**
         * Both arguments are only logged. ACTION 7 opens the scanner in normal sign mode, and its
         * result URL goes to requestScanEnterClass.
         */
        @JavascriptInterface
        public void ScanCodeClass(String url, String ScanCodeCallback) {
            Log.d(TAG, "ScanCodeClass() called with: url = [" + url + "], ScanCodeCallback = [" + ScanCodeCallback + "]");
            ACTION = 7;
            doScanCodeWithGranted();
        }
    }


    /**
     * 定位
     */

    private void initLocation() {
        // With GPS off, shows a non-cancelable dialog and returns: confirm opens location
        // settings, falling back to general settings, and cancel finishes the host activity. With
        // GPS on, reuses or creates the client and starts a single high-accuracy fix delivered to
        // onLocationChanged.
        LogUtils.d(TAG, "定位开始1");
        //没有打开GPS提示打开
        if (!GpsUtil.isGpsOpen(mContext)) {
            tipsDialog = new TipsDialog(mContext, "检测到GPS未开启，请去设置界面开启GPS", "去开启");
            tipsDialog.show();
            tipsDialog.setCancelable(false);
            tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    tipsDialog.dismiss();
                    Intent intent = new Intent();
                    // If the location settings screen cannot be opened, the same intent retries
                    // with the general settings action; a second failure is ignored.
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(intent);
                        } catch (Exception e1) {
                        }
                    }
                }

                @Override
                public void doCancel() {
                    tipsDialog.dismiss();
                    mContext.finish();
                }
            });
            return;
        } else {
            //开启了GPS进行定位
            if (mlocationClient == null) {
                try {
                    mlocationClient = new AMapLocationClient(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.d(TAG, "定位开始2");
            } else {
                LogUtils.d(TAG, "定位开始333");
            }
            mLocationOption = new AMapLocationClientOption();
            // The listener and a new option object are set on every call, including on a reused
            // client.
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只获取一次定位
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Success needs a non-null location with error code 0; anything else takes the failure
        // branch.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            try {
                ToastUtils.showShort("定位成功");
                // Six decimals with US symbols, so the separator is always a dot whatever the
                // device locale; 31.23041 becomes "31.230410".
                DecimalFormat df = new DecimalFormat("###.000000", new DecimalFormatSymbols(Locale.US));

                mLatitude = df.format(amapLocation.getLatitude());//获取纬度

                mLongitude = df.format(amapLocation.getLongitude());//获取经度
                String cityStr = amapLocation.getCity();
                LogUtils.d(TAG, "定位经纬度--经度=" + mLongitude + "--纬度=" + mLatitude + "--cityStr--" + cityStr);
                // ACTION 4 goes through the time check first; the camera then opens only from its
                // 200 reply.
                if (ACTION == 4) {
                    //判断培训天数，和当前时间段是否符合
                    Log.d(TAG, "doSomethingWithGranted--培训签到: ");
                    requestTrainAttendanceByCheckSignTime(cs_id, mType);
                }
                //拍照上传
                if (ACTION != 5 && ACTION != 4) {
                    // Runs for ACTION 3, or any value other than 4 and 5: the camera opens right
                    // after the fix.
                    openCameraAndUploadImg();
                }
                LogUtils.d(TAG, "员工签到经纬度--经度=" + -1.0 + "--纬度=" + -1.0);
                if (ACTION == 5) {
                    //员工签到 并转化经纬度
                    double latitude2 = -1;
                    double longitude2 = -1;
                    // An unparsable coordinate string throws NumberFormatException, which the
                    // catch below only logs, ending the flow without a message.
                    if (!TextUtils.isEmpty(firstLatitude) && !TextUtils.isEmpty(firstLongitude)) {
                        latitude2 = Double.parseDouble(firstLatitude);
                        longitude2 = Double.parseDouble(firstLongitude);

                    }
                    double latitude1 = -1;
                    double longitude1 = -1;
                    if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
                        latitude1 = Double.parseDouble(mLatitude);
                        longitude1 = Double.parseDouble(mLongitude);
                    }


                    // dpoint1 is the reference from the intent and dpoint2 the fix.
                    DPoint dpoint1 = new DPoint(latitude2, longitude2);
                    DPoint dpoint2 = new DPoint(latitude1, longitude1);

                    float distance = CoordinateConverter.calculateLineDistance(dpoint1, dpoint2);
                    Log.d(TAG, "onLocationChanged: --cityStr--" + cityStr + "--length--" + (cityStr == null ? 0 : cityStr.length()));
                    // Cuts at the last 市: "上海市" (length 3) becomes "上海". A name of two characters
                    // or fewer, or one without 市, leaves mCity unchanged.
                    if (!TextUtils.isEmpty(cityStr) && cityStr.contains("市") && cityStr.length() > 2) {
                        mCity = cityStr.substring(0, cityStr.lastIndexOf("市"));
                    }
                    LogUtils.d(TAG, "onLocationChanged:---distance--- " + distance + "--mDeviation---" + mDeviation);
                    //员工签到需要判断是否在误差范围之内，如果在，直接调用员工签到接口，不在弹窗提示
                    if (distance >= 0 && distance <= mDeviation) {
                        // Example: with deviation 200 and a distance of 150 the fix is in range,
                        // so isPhoto "2" posts requestEmployeeSigned and "1" opens the camera. A
                        // distance of 250 instead shows the out-of-range dialog, whose confirm
                        // finishes the activity.
                        Log.d(TAG, "onLocationChanged: --员工签到--误差内刷新--mIsPhoto--" + mIsPhoto);
                        if ("2".equals(mIsPhoto)) {//不拍照
                            requestEmployeeSigned();
                        } else if ("1".equals(mIsPhoto)) {//调用拍照接口
                            openCameraAndUploadImg();
                        }


                    } else {
                        //超出签到距离弹窗提示
                        tipsDialog = new TipsDialog(mContext, "超出签到距离，请关闭当前界面，重新进入\"员工签到\"界面", "确定");

                        tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                tipsDialog.dismiss();
                                getActivity().finish();
                            }

                            @Override
                            public void doCancel() {
                                tipsDialog.dismiss();
                            }
                        });
                        tipsDialog.show();
                        tipsDialog.setCanceledOnTouchOutside(false);
                    }
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort("定位失败");
            Log.d(TAG, "onLocationChanged:--定位失败 ");
            //定位失败
            String s = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            // The failure message shows the client's error code and info in a non-cancelable
            // dialog.
            Log.d(TAG, s);
            tipsDialog = new TipsDialog(mContext, s, "确定");
            tipsDialog.show();
            tipsDialog.setCancelable(false);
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
        }
    }

    /**
     * Signs without a photo, posting type, isphoto, city and the fix to the URL uploadFile uses
     * for ACTION 5, minus the picture. 200 reloads the page, any other code shows msg in a dialog,
     * and network errors are only logged.
     */
    private void requestEmployeeSigned() {
        LogUtils.d(TAG, "requestEmployeeSigned:------ ");
        Map<String, String> params = new HashMap<>();
        params.put("type", mType);
        params.put("isphoto", mIsPhoto);
        params.put("city", mCity);
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));
        Log.d(TAG, "requestEmployeeSigned:---params--- " + params.toString());
        Log.d(TAG, "requestEmployeeSigned: --url--" + NetConstant.UPLOAD_EMPLOYEE_SIGNED_PIC_URL());
        OkHttpUtils.getInstance()
                .post()
                .headers(UiUtil.addH5Header(mContext))
                .params(params)
                .url(NetConstant.UPLOAD_EMPLOYEE_SIGNED_PIC_URL())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //call错误情况
                LogUtils.d(TAG, "requestEmployeeSigned---onError ---" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                //签到成功之后，重新刷新界面
                LogUtils.d(TAG, "requestEmployeeSigned---response---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    Log.d(TAG, "onResponse: --code--" + code);
                    String msg = jsonObject.getString("msg");
                    Log.d(TAG, "onResponse: --msg--" + msg);
                    if (200 == code && mWebView != null) {
                        LogUtils.d(TAG, "onResponse: --刷新--");
                        mWebView.reload();
                    } else {
                        showTipDialog(msg + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 停止并销毁定位
     */

    public void deactivate() {
        // Nulling after onDestroy makes the next initLocation create a new client instead of
        // reusing a destroyed one.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * Builds a new dialog on each call and replaces tipsDialog, so onPause can only cancel the
     * most recent one. Both buttons just dismiss.
     */
    private void showTipDialog(String tipString) {
        LogUtils.d(TAG, "showTipDialog() called with: content = [" + tipString + "]");
        tipsDialog = new TipsDialog(mContext, tipString, "确定");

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
        tipsDialog.setCanceledOnTouchOutside(false);
    }

}
