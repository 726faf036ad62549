/*
 * Hosts an H5 page in an X5 WebView and lets page scripts, through the "renhe" bridge, start
 * native flows: class sign-in photos, training and employee sign-in or sign-out, attendance and
 * class-entry QR scans, video cache lists, screenshots and course switching. Each bridge method
 * stores its request in shared fields (the static ACTION code plus type, ids and deviation) and
 * then runs a permission check. For sign-ins the check leads to a single AMap location fix, whose
 * callback chooses between a server time check, a direct sign request or the camera. The camera
 * result is compressed and posted by uploadFile, which reads ACTION again to pick the endpoint and
 * fields; a 200 reply reloads the page. Scan, image-page and practice-upload results come back
 * through onActivityResult, keyed by request code.
 */
package com.welnefen.wdappteach.fragment1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.AddImageActivity;
import com.welnefen.wdappteach.activity.BankInfoActivity;
import com.welnefen.wdappteach.activity.BindTeacherUploadImgActivity;
import com.welnefen.wdappteach.activity.CacheDialogActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.ScanCodeActivity;
import com.welnefen.wdappteach.activity.UploadPracticeImgActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.bean.TeacherSign;
import com.welnefen.wdappteach.bean.VidCacheModInfo;
import com.welnefen.wdappteach.bean.VidCacheModel;
import com.welnefen.wdappteach.bean.event.BindTeacherImgSuccess;
import com.welnefen.wdappteach.bean.event.QadSuccessEvent;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.SignedUploadModel;
import com.welnefen.wdappteach.ui.MPtrClassicFrameLayout;
import com.welnefen.wdappteach.ui.SharePopView2;
import com.welnefen.wdappteach.ui.StudyMenuPopuWin;
import com.welnefen.wdappteach.ui.TipsDialog;
import com.welnefen.wdappteach.ui.TipsDialog2;
import com.welnefen.wdappteach.utils.FileUtil;
import com.welnefen.wdappteach.utils.GpsUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.ScreenUtils;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Receives EasyPermissions callbacks and AMap location callbacks. ACTION is static, so the current
 * operation code outlives this instance and is shared by every instance of the class. Each flow
 * sets ACTION before its permission check, and later steps branch on it: onLocationChanged,
 * doScanCodeWithGranted, doSDThingWithGranted and uploadFile. Its start value of -1 selects no
 * upload endpoint in uploadFile.
 */
public class WebViewFragment1 extends WBFragment0 implements EasyPermissions.PermissionCallbacks, AMapLocationListener {

    private static final String PHOTO_FILE_NAME = "rhjs_sign_pic.jpg";
    // 当前操作: 1 截图分享, 2 视频缓存, 3 上课签到拍照, 4 培训签到, 5 员工签到, 6 学生考勤扫码, 7 扫码进班
    private static int ACTION = -1;
    private static final String TAG = "WebViewFragment1";
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    private static final int REQUEST_CODE_PERMISSION_SD = 3; //存储权限
    private static final int REQUEST_CODE_PERMISSION_SCAN = 4; //扫描权限

    private FrameLayout webContainer;
    private WebView mWebView;
    private Dialog dialog;
    private TipsDialog tipsDialog;
    private TipsDialog2 tipsDialog2;
    /**
     * Coordinates of the last successful fix, formatted to six decimals by onLocationChanged. They
     * stay empty until a fix arrives, and every sign request sends them exactly as they are.
     */
    private String mLatitude = "";
    private String mLongitude = "";

    private SignedUploadModel signedUploadModel;
    private Dialog testDialog;
    /**
     * True when the loaded URL contains the CRM prefix. It sets the fixed title and hides the
     * right-hand icon in changeView.
     */
    private boolean isCrm;
    /**
     * Sign payload from takeCamera. It is static and is also saved under the "scheduleId"
     * preference, so onStart can restore it. uploadFile parses it as a TeacherSign when ACTION is
     * 3.
     */
    private static String jsonString;
    /**
     * Home URL from the intent extras. jsback reloads it, and onClickLeftIv and changeView compare
     * it with the payroll URL.
     */
    private String mHomeContentUrl;
    private String mHomeMenuTitle;
    private Activity mContext;
    private String scanResultUrl = "";
    private MPtrClassicFrameLayout mPrt;
    /**
     * Created with the fragment; bridge methods post their view and dialog work through it instead
     * of touching views from the calling thread.
     */
    private Handler mHandler = new Handler();
    private StudyMenuPopuWin studyCourPpw;
    private String mType = "";

    /**
     * Reference point for the employee sign distance, taken from the "latitude" and "longitude"
     * extras. When the extras are absent, the "0" defaults make the distance measured from (0,0).
     */
    private String firstLatitude = "0";
    private String firstLongitude = "0";
    /**
     * Allowed distance set by employeesSign, in the unit returned by
     * CoordinateConverter.calculateLineDistance. While it is still -1, the check judgeDistance >=
     * 0 && judgeDistance <= mDeviation cannot pass, so the out-of-range dialog shows.
     */
    private float mDeviation = -1; //验证偏差
    /**
     * Training schedule id from trainAttendance; it is sent as c_s_id both to the time check and
     * to the photo upload.
     */
    private String cs_id = "";
    /**
     * "1" means take a photo and upload it; "2" means post the sign request without a file (see
     * onLocationChanged).
     */
    private String mIsPhoto = "";
    /**
     * City name with its trailing 市 removed. It is filled only in the employee branch of
     * onLocationChanged and stays empty otherwise.
     */
    private String mCity = "";

    /**
     * Student id from attendanceStudent, passed to the scanner as "studentId". It is static like
     * ACTION.
     */
    private static String mStudentId = "";
    private boolean isCoupon;
    private boolean isStudyCardIcon;
    private String videoListJson = "";

    /**
     * Request code for UploadPracticeImgActivity. It must match the literal 999 passed in
     * uploadPracticePicture, or the reload in onActivityResult never fires.
     */
    private final int UPLOAD_PRACTICE_IMAGE = 999;
    /**
     * Created lazily in initLocation. deactivate destroys it and sets it to null on every pause,
     * so each location request after a resume builds a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Keeps the host activity for dialogs, preferences and intents. It stays null if the context
     * is not an Activity, and most flows below then fail.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Restores the last takeCamera payload, so a class sign-in photo can still be uploaded
        // with its schedule data after the static field has been reset.
        jsonString = SPUtils.getString(mContext, "scheduleId");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open tip dialog and stops location. A fix requested before the pause is
        // dropped, and the page action has to be repeated.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.cancel();
        }
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it the bus would keep delivering
        // BindTeacherImgSuccess to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (testDialog != null && testDialog.isShowing()) {
            testDialog.dismiss();
            testDialog = null;
        }
        // Closes the sign-out success dialog created in onActivityResult, if it is still visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Delivered on the main thread after a bind-image upload succeeds elsewhere; reloads the page
     * so it shows the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWeb(BindTeacherImgSuccess event) {
        mWebView.reload();
    }

    @Override
    public void onClickLeftIv(View view) {
        // On the payroll page, the left button opens MainActivity instead of the base class's
        // default back behaviour.
        if (mHomeContentUrl.contains(NetConstant.PAYROLL_URL())) {
            getContext().startActivity(new Intent(getContext(), MainActivity.class));
        } else {
            super.onClickLeftIv(view);
        }

    }

    /**
     * Reads the launch extras and loads the page. It casts the host to WebviewActivity, so the
     * fragment only works inside that activity. With no extras, nothing is loaded and the URL
     * fields keep their defaults.
     */
    private void getBundleParmsLoadUrl() {
        Bundle mBundle = ((WebviewActivity) getActivity()).getIntent().getExtras();
        if (mBundle != null) {
            mHomeMenuTitle = mBundle.getString("h5_title", "");
            mHomeContentUrl = mBundle.getString("stydu_h5_url", "");
            isStudyCardIcon = mBundle.getBoolean("is_study_card_icon", false);
            Log.d(TAG, "getBundleParmsLoadUrl---mHomeContentUrl--" + mHomeContentUrl);
            firstLatitude = mBundle.getString("latitude", "0");
            firstLongitude = mBundle.getString("longitude", "0");
            // 同步一下cookie
            synCookies(getActivity(), mHomeContentUrl);
            // Cookies are synced before the load below so the first request already carries them.
            isCrm = mHomeContentUrl.contains("http://crm.school-crm.example/");
            if (isCrm) {
                setTitle("星辰教务系统");
            }
            boolean isPullDownRefresh = mBundle.getBoolean("cancel_pull_to_refresh_web", false);
            if (!isPullDownRefresh && isCrm) {
                isPullDownRefresh = false;
            } else {
                isPullDownRefresh = true;
            }
            isPullDownRefresh(false);
            // Headers from addH5Header go with the first load only; later reloads and loadUrl
            // calls in this class pass no headers.
            mWebView.loadUrl(mHomeContentUrl, addH5Header());
            // Decides later behaviour of the right button: coupon pages open the coupon detail URL
            // in this same WebView.
            isCoupon = mHomeContentUrl.contains(NetConstant.COUPON_URL());
            changeView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The right icon has three states: an explain icon for study-card pages, hidden on CRM and
     * payroll pages, and otherwise the back-to-home icon.
     */
    private void changeView() {
        if (!TextUtils.isEmpty(mHomeMenuTitle)) {
            centerTv.setText(mHomeMenuTitle);
        }
        if (isStudyCardIcon) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.explain_icon);
        } else {
            rightIv.setImageResource(R.drawable.rightback);
            rightIv.setVisibility(View.VISIBLE);
            if (isCrm || mHomeContentUrl.contains(NetConstant.PAYROLL_URL())) {
                rightIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    /**
     * Turns the denied permissions into a quoted, 、-separated list. For example, CAMERA and
     * ACCESS_FINE_LOCATION build "相机"、"定位"、, and the cut at the last 、 leaves "相机"、"定位". Only
     * storage-write, camera and fine location have names here.
     */
    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        if (!list.isEmpty()) {
            StringBuilder builderNames = new StringBuilder();
            for (String str : list) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(str)) {
                    builderNames.append("\"存储\"、");
                }
                if (Manifest.permission.CAMERA.equals(str)) {
                    builderNames.append("\"相机\"、");
                }
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(str)) {
                    builderNames.append("\"定位\"、");
                }
            }

            String builderNamesStr = builderNames.toString();
            String names = builderNamesStr.substring(0, builderNamesStr.lastIndexOf("、"));
            String showString = String.format("请您在设置界面，打开 %s 权限!", names);
            // The settings dialog appears only when at least one permission was denied
            // permanently. A plain denial shows nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("提示")
                        .setRationale(showString)
                        .setPositiveButton("确定")
                        .setNegativeButton("取消")
                        .build()
                        .show();
            }
        }
    }

    /**
     * Entry point for every location-based sign flow (ACTION 3, 4 and 5). When all four
     * permissions are held, it goes straight to initLocation; otherwise it asks with request code
     * 0 and stops.
     */
    public void doSomethingWithGranted() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            LogUtil.d(TAG, "已获取所有权限");
            //定位权限在这里
            ToastUtils.showShort("开始定位");
            initLocation();
        } else {
            EasyPermissions.requestPermissions(this, "使用地图需要权限，请点击确定允许权限", 0, perms);
        }
    }

    /**
     * Starts the scanner for ACTION 6 (request 100, with the student id) or ACTION 7 (request 101,
     * normal sign). Any other ACTION value starts nothing, even with all permissions held.
     */
    public void doScanCodeWithGranted() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            LogUtil.d(TAG, "已获取所有权限");
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, ScanCodeActivity.class);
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
            EasyPermissions.requestPermissions(WebViewFragment1.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 0, perms);
        }
    }

    // 点击视频缓存的时候
    public void doSDThingWithGranted() {

        // Storage is needed both for the screenshot file (ACTION 1) and for the video cache screen
        // (ACTION 2).
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            LogUtil.d(TAG, "已获取所有权限");
            if (ACTION == 1) {
                //根据控件生成图片
                writeImage();
            } else if (ACTION == 2) {
                showCacheListView(videoListJson);
            }

        } else {
            EasyPermissions.requestPermissions(this, "需要存储权限", 0, perms);
        }
    }

    /**
     * 校验培训签到时间，通过后拍照上传
     */
    private void requestTrainAttendanceByCheckSignTime(String csId, String mType) {
        // Posts type, c_s_id and the fresh coordinates to the training time check. A 200 code
        // opens the camera; any other code shows the server message. Network errors only show a
        // toast, and unparsable replies are just logged.
        Map<String, String> params = new HashMap<>();
        params.put("type", mType);
        params.put("c_s_id", csId);
        params.put("longitude", mLongitude + "");
        params.put("latitude", mLatitude + "");
        ((PostFormBuilder) OkHttpUtils.post().headers(UiUtil.addH5Header(mContext)).url(NetConstant.CHECK_TRAIN_SIGN_TIME_URL())).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("网络连接异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if (200 == code) {
                        // ACTION is set to 4 again right before the camera opens, because
                        // uploadFile reads it when the photo comes back and uses it to choose the
                        // training endpoint.
                        ACTION = 4;
                        openCameraAndUploadImg();
                    } else {
                        String tipsMsg = json.getString("msg");
                        if (!TextUtils.isEmpty(tipsMsg)) {
                            showTipDialog(tipsMsg);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新视频缓存的时候，获取缓存信息，展示
     *
     * @param videoListJson
     */
    private void showCacheListView(String videoListJson) {
        // Maps each ListBean to a VidCacheModInfo (class id, name, count, vid) and opens
        // CacheDialogActivity with them. An empty or missing list starts nothing.
        VidCacheModel model = new Gson().fromJson(videoListJson, VidCacheModel.class);
        if (model != null) {
            List<VidCacheModel.ListBean> list = model.list;
            ArrayList<VidCacheModInfo> listTmp = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (VidCacheModel.ListBean b : list) {
                    listTmp.add(new VidCacheModInfo(b.classid, b.name, b.num, b.vid));
                }
            }

            if (listTmp.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", listTmp);
                Intent intent = new Intent(mContext, CacheDialogActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }

    }


    @Override
    protected void initData() {
        // Sets the base state layout to state 1 before loading, then reads the extras and loads
        // the page.
        getStateLayout().setState(1);
        getBundleParmsLoadUrl();

    }

    @Override
    protected void initView(View root) {
        // Registered here and unregistered in onDestroy, so refreshWeb only receives events while
        // the view exists.
        EventBus.getDefault().register(this);
        webContainer = root.findViewById(R.id.frag_rootView_notice_content);
        mWebView = root.findViewById(R.id.wb);
        mPrt = root.findViewById(R.id.frag_wb_base_ptr);
        initSetWBView(mWebView);
        // The page is always fetched fresh. The bridge object is exposed to scripts under the name
        // "renhe".
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.addJavascriptInterface(new WBVJSCallAndroid(), "renhe");
    }

    /**
     * 处理下拉刷新
     */
    private void handlePullFresh() {
        // A pull is allowed only when the WebView content cannot scroll further up. The refresh
        // reloads the page and ends the spinner after a fixed 2000 ms, whether or not the load has
        // finished.
        mPrt.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !PtrDefaultHandler.canChildScrollUp(content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mWebView != null) {
                    mWebView.reload();
                }
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPrt.refreshComplete();
                    }
                }, 2000);
            }
        });
    }
    /**
     * The handler is installed only when enabling. Disabling keeps whatever handler is already set
     * but turns pulling off. refreshComplete clears any spinner left over from an earlier state.
     */
    public void isPullDownRefresh(boolean isPullDownRefresh) {
        if (isPullDownRefresh) {
            handlePullFresh();
        }
        mPrt.setPullToRefresh(isPullDownRefresh);
        mPrt.setEnabled(isPullDownRefresh);
        mPrt.refreshComplete();
    }

    @Override
    public void onClickRightIv(View v) {
        // The study-card flag is cleared on the first tap, so later taps take the coupon or home
        // branch.
        if (isStudyCardIcon) {
            isStudyCardIcon = false;
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("stydu_h5_url", NetConstant.STUDY_CARD_DESC_URL());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if (isCoupon) {
                mWebView.loadUrl(NetConstant.COUPON_DETAIL_URL());
            } else {
                getContext().startActivity(new Intent(getContext(), MainActivity.class));
            }
        }
    }

    public void writeImage() {
        // Captures the activity as a bitmap, writes it to shot.png in the app directory, then
        // opens the share popup with that path. If the write throws IOException, no share popup
        // opens.
        Bitmap bitmap = ScreenUtils.myShot(getActivity());
        try {
            FileUtil.saveToSD(bitmap, KeyIdConstant.DIR_NAME, "shot.png");

            String savePath = KeyIdConstant.DIR_NAME + "/" + "shot.png";
            SharePopView2.getInstance().show(mContext, savePath);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Methods exposed to page scripts as renhe.*. Calls from the page may arrive off the UI
     * thread, which is why the methods that build dialogs or touch the WebView post through
     * mHandler.
     */
    public class WBVJSCallAndroid extends JSCallAndroid {

        @JavascriptInterface
        public void questionSubmitSuccess(String data) {
            // Forwards the page's submit result to any EventBus subscriber as a QadSuccessEvent.
            EventBus.getDefault().post(new QadSuccessEvent(data));
        }

        @JavascriptInterface
        public void uploadImgForBind(String questionId) {
            Intent intent = new Intent(getContext(), BindTeacherUploadImgActivity.class);
            intent.putExtra("questionId", questionId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void uploadPracticePicture(String id, String studentsData) {
            try {
                // A non-numeric id makes Integer.valueOf throw; the exception is swallowed and no
                // screen opens. A finished upload returns to onActivityResult as request 999.
                UploadPracticeImgActivity.start(getActivity(), 999, Integer.valueOf(id), studentsData);
            } catch (Exception e) {

            }

        }

        @JavascriptInterface
        public void setCardInfo() {
            Intent intent = new Intent(getContext(), BankInfoActivity.class);
            WebViewFragment1.this.startActivity(intent);
        }

        /**
         * 打开签退图片上传界面
         *
         * @param type
         */
        @JavascriptInterface
        public void uploadImagePage(String type) {
            // Opens the image page in sign-out mode (ui type 10) with request code 16. A result
            // code of 17 from that page shows the success dialog in onActivityResult.
            Log.d(TAG, type);
            Intent intent = new Intent(getActivity(), AddImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pics_ui_type", 10);
            bundle.putString("param_type_upload_pics", type);
            bundle.putString("title", "签退");
            intent.putExtras(bundle);
            startActivityForResult(intent, 16);
        }

        @Override
        @JavascriptInterface
        public void isTop(final boolean isTop) {
            // Replaces the pull handler so that a pull is allowed exactly when the page last
            // reported being at the top. Unlike handlePullFresh, this refresh does not reload and
            // only ends the spinner after 2000 ms.
            mPrt.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return isTop;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPrt.refreshComplete();
                        }
                    }, 2000);
                }
            });
        }

        /**
         * 调用视频的上传照片功能
         *
         * @param json
         */
        @JavascriptInterface
        public void takeCamera(String json) {
            // The payload is kept both in the static field and in preferences before the flow
            // starts. It is parsed only later, in uploadFile, once the photo has been taken.
            jsonString = json;
            SPUtils.save(mContext, "scheduleId", jsonString);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("收到JS方法");
                    ACTION = 3;
                    doSomethingWithGranted();
                }
            });
        }

        /**
         * 视频的 "更新" 功能
         *
         * @param json 缓存信息
         */
        @JavascriptInterface
        public void videolist(String json) {
            // Stores the cache JSON for showCacheListView, then checks storage permission. This
            // call does not post through mHandler.
            videoListJson = json;
            ACTION = 2;
            doSDThingWithGranted();
        }


        @JavascriptInterface
        public void videofullscr(String url) {

        }

        @JavascriptInterface
        public void chooseCourse() {

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showsubmenu();
                }
            });

        }

        /**
         * 返回键，返回h5首页  jsback
         */
        @JavascriptInterface
        public void jsback() {
            // Loads the home URL in a second posted runnable, so the load runs one message after
            // this outer runnable.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(mHomeContentUrl);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void play(String videoUrl, int classID, String className, String imagePath) {
            ToastUtils.showShort("此功能，教师端未开放");
        }

        /**
         * Only records the training type and id. The time check itself runs from
         * onLocationChanged, after a location fix.
         */
        @JavascriptInterface
        public void trainAttendance(String c_id, String type) {
            mType = type;
            cs_id = c_id;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ACTION = 4;
                    WebViewFragment1.this.doSomethingWithGranted();
                }
            });
        }

        /**
         * 获取用户信息
         *
         * @return
         */
        @JavascriptInterface
        public String getuserinfo() {
            // Returns "{}" when isOwnPage() is false; otherwise it returns a JSON object with
            // uc_id, token and phone, where phone is read from the "username" preference.
            if (!isOwnPage()) return "{}";
            Map<String, String> allInfo = new HashMap<>();
            allInfo.put("uc_id", SPUtils.getString(getContext(), "uc_id"));
            allInfo.put("token", SPUtils.getString(getContext(), "token"));
            allInfo.put("phone", SPUtils.getString(getContext(), "username"));
            return new Gson().toJson(allInfo).toString();
        }

        /**
         * 学生考勤
         *
         * @param studentId
         */
        @JavascriptInterface
        public void attendanceStudent(String studentId) {
            // Sets ACTION to 6 so the scan result (request 100) is loaded straight into this
            // WebView as a URL.
            mStudentId = studentId;
            ACTION = 6;
            WebViewFragment1.this.doScanCodeWithGranted();
        }

        /**
         * 员工签到/签退
         */
        @JavascriptInterface
        public void employeesSign(String msg_id, final String msg_type, final String isPhoto, final String deviation) {
            // The deviation is trimmed and parsed right away, so " 300 " becomes 300.0. A value
            // that is not a number throws here, before ACTION or the type is set.
            mDeviation = Float.valueOf(deviation.trim());
            mType = msg_type;
            mIsPhoto = isPhoto;
            ACTION = 5;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
            // Types "1" and "2" ask for confirmation and then start location. Type "3" only tells
            // the user to sign in first. Any other type shows nothing.
            if (TextUtils.equals("1", mType)) {
                tipsDialog2 = new TipsDialog2(mContext, "只能签到一次,是否现在签到?", "现在去签到", "取消");
                tipsDialog2.show();
                tipsDialog2.setCanceledOnTouchOutside(false);
                tipsDialog2.setClicklistener(new TipsDialog2.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        WebViewFragment1.this.doSomethingWithGranted();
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
                        WebViewFragment1.this.doSomethingWithGranted();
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
         * 调用扫码功能
         */
        @JavascriptInterface
        public void ScanCodeClass(String param1, String param2) {
            // Sets ACTION to 7, so the scanner returns through request 101 and
            // requestScanEnterClass.
            ACTION = 7;
            WebViewFragment1.this.doScanCodeWithGranted();
        }
    }

    View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    /**
     * Order matters: showStudyPPW creates studyCourPpw, and showCoursrePPW sets a listener on it,
     * which needs that instance.
     */
    public void showsubmenu() {
        showStudyPPW();
        showCoursrePPW();
    }

    private void showCoursrePPW() {
        // Empty titles are ignored. Otherwise each entry of the "data" array in the
        // "subject_string" preference whose name equals the title is saved, and the page's
        // changeCourseTitle(name, id) script is called. A malformed stored JSON is only logged.
        studyCourPpw.setOnItemClickListener(new StudyMenuPopuWin.OnItemClickListener() {
            @Override
            public void itemClick(String title, String type) {
                if (TextUtils.isEmpty(title) || title.equals("")) {
                    return;
                } else {
                    String subject_str = SPUtils.getString(
                            mContext, "subject_string");
                    try {
                        JSONObject json = new JSONObject(subject_str);
                        JSONArray data = new JSONArray(json.getString("data"));
                        for (int j = 0; j < data.length(); j++) {
                            JSONObject obj = data.getJSONObject(j);
                            if (obj.getString("name").equals(title)) {
                                SPUtils.save(getContext(), "24", obj.getString("id"));
                                SPUtils.save(getContext(), "", title);
                                mWebView
                                        .loadUrl("javascript: changeCourseTitle('" + obj.getString("name") + "','" + obj.getString("id") + "')");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showStudyPPW() {
        // Dims the window to 0.4 while the popup is open; the dismiss listener restores full
        // opacity.
        studyCourPpw = StudyMenuPopuWin.getInstance(mContext);
        enterWindBackgroundAlpha();
        studyCourPpw.showFromTop(rightIv);
        studyCourPpw.setOnDismissListener(new StudyMenuPopuWin.OnDismissListener() {
            @Override
            public void exitBackgroundAplah() {
                exitWindBackgroundAlpha();
            }
        });
    }

    public void exitWindBackgroundAlpha() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    public void enterWindBackgroundAlpha() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles single-photo camera results for the sign flows. Only the first selected item is
        // used.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //单张照片的返回 签到或者签退
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            final LocalMedia media = selectList.get(0);
            // Luban recompresses the selector's compressed copy, skipping files under 200 KB. On
            // success the Luban output is uploaded; on error the selector's compressed file is
            // uploaded instead, so a compression failure does not stop the upload.
            Luban.with(getContext())
                    .ignoreBy(200)
                    .load(media.getCompressPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            uploadFile(file.getPath(), jsonString);
                        }

                        @Override
                        public void onError(Throwable e) {
                            uploadFile(media.getCompressPath(), jsonString);
                        }
                    }).launch();
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Attendance scan (ACTION 6): the scanner's "result" string is loaded into the page as
            // a URL.
            String backValString = data.getExtras().getString("result");
            mWebView.loadUrl(backValString);

        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            // Class-entry scan (ACTION 7): the returned URL is requested natively rather than
            // loaded into the page.
            String backValString = data.getExtras().getString("normal_scan_request_url");
            requestScanEnterClass(backValString);

        } else if (resultCode == 17) {
            Log.d("dev", "进来了");
            // The success dialog is built only while the field is null. After the first time, a
            // later result code 17 shows nothing. This branch is tested before request 16, so a 17
            // from the sign-out page skips that reload.
            if (dialog == null) {
                dialog = UiUtil.createDialog(getContext(), "提示", "签退成功", "知道了", mWebView);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else if (requestCode == 16) {
            // Any other return from the sign-out image page reloads the page, whatever the result
            // code.
            mWebView.reload();
        } else if (requestCode == UPLOAD_PRACTICE_IMAGE && resultCode == Activity.RESULT_OK) {
            mWebView.reload();
        }
    }

    private void requestScanEnterClass(String request_url) {
        // GETs the scanned URL with the H5 headers. A 200 code calls the page's
        // ScanCodeCallback(200); other codes show the server message in a dialog. Network errors
        // are ignored.
        OkHttpUtils.getInstance().get().url(request_url).headers(UiUtil.addH5Header(mContext)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        mWebView.loadUrl("javascript:ScanCodeCallback(" + code + ")");
                        // The reload waits 2000 ms so the page's callback script can run before
                        // the reload replaces it.
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.reload();
                            }
                        }, 2000);
                    } else {
                        showTipDialog(msg + "");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 老师上传照片
     */
    private void openCameraAndUploadImg() {
        ToastUtils.showShort("开始拍照");
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Opens the camera only when camera and storage permissions are all held. The result
        // returns as PictureConfig.CHOOSE_REQUEST. Without the permissions it only asks, and the
        // sign flow must be started again.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            PictureSelector.create(getActivity())
                    .openCamera(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(false)
                    .minimumCompressSize(100)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "需要存储和拍照权限", 0, permissions);
        }
    }

    /**
     * @param filePath   文件路径
     * @param jsonString kc
     */
    private void uploadFile(String filePath, String jsonString) {
        // A missing file stops the upload with a toast. Otherwise ACTION chooses the endpoint and
        // fields: 3 sends schedule id and kc from the TeacherSign payload, 4 sends training type
        // and c_s_id, and 5 sends type, photo flag and city.
        final File file = new File(filePath);
        if (!file.exists()) {
            UiUtil.showSingleToast(getContext(), "图片不存在哦");
            return;
        }
        String urlNow = "";
        Map<String, String> params = new HashMap<>();
        if (ACTION == 3) {
            TeacherSign teacherSign = new Gson().fromJson(jsonString, TeacherSign.class);
            params.put("SCHEDULE_ID", teacherSign.getScheduleId());
            params.put("kc", teacherSign.getKc());
            urlNow = NetConstant.UPLOAD_SIGNED_PIC_URL();
        }
        if (ACTION == 4) {
            urlNow = NetConstant.UPLOAD_TRAIN_SIGNED_PIC_URL();
            params.put("type", mType);
            params.put("c_s_id", cs_id);
        }
        //员工签到上传
        if (ACTION == 5) {
            urlNow = NetConstant.UPLOAD_EMPLOYEE_SIGNED_PIC_URL();
            params.put("type", mType); //签到类型  1:签到；2:签退
            params.put("isphoto", mIsPhoto); //是否拍照：1、是 2、否
            params.put("city", mCity); //城市
        }
        // Any other ACTION leaves the URL empty; the page reloads and nothing is posted.
        if (TextUtils.isEmpty(urlNow)) {
            mWebView.reload();
            ToastUtils.showShort("请稍后重试！");
            return;
        }
        //经纬度
        params.put("longitude", mLongitude + "");
        params.put("latitude", mLatitude + "");

        ToastUtils.showShort("上传照片");

        // Posts the form fields plus the image as multipart part "pic". The image keeps its file
        // name.
        OkHttpUtils.getInstance().post().headers(UiUtil.addH5Header(mContext)).params(params).addFile("pic", file.getName(), file).url(urlNow).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                UiUtil.showSingleToast(getContext(), "网络异常");
                ToastUtils.showShort("上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: --response--" + response);

                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code && mWebView != null) {
                        mWebView.reload();
                    } else {
                        ToastUtils.showShort("" + msg);
                    }
                    try {
                        // PictureSelector's cache files are cleared after any reply that parses as
                        // JSON, whether the sign succeeded or not. Cleanup errors are ignored.
                        PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
                        PictureFileUtils.deleteAllCacheDirFile(mContext);
                    } catch (Exception e) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        // gps未开启的时候，提示
        boolean isOpen = GpsUtil.isGpsOpen(mContext);
        // Without GPS, location is not started. The dialog cannot be cancelled: confirming opens
        // location settings, and cancelling finishes the host activity.
        if (!isOpen) {
            tipsDialog = new TipsDialog(mContext, "检测到GPS未开启，请去设置界面开启GPS", "去开启");
            tipsDialog.show();
            tipsDialog.setCancelable(false);
            final TipsDialog gpsDialog = tipsDialog;
            tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    gpsDialog.dismiss();
                    Intent regionSettingsIntent = new Intent();
                    regionSettingsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    regionSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(regionSettingsIntent);
                    } catch (Exception e) {
                        // Falls back to the general settings screen if the location settings
                        // screen cannot be opened.
                        regionSettingsIntent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(regionSettingsIntent);
                        } catch (Exception e1) {
                        }
                    }
                }

                @Override
                public void doCancel() {
                    gpsDialog.dismiss();
                    mContext.finish();
                }
            });
            showTipDialog("检测到GPS未开启，请去设置界面开启GPS");
        } else {
            if (mlocationClient == null) {
                try {
                    // 高德地图
                    mlocationClient = new AMapLocationClient(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each call builds a new option set: high accuracy and a single fix, so one
            // startLocation produces one onLocationChanged callback.
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 定位一次
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 定位
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means the fix succeeded. A fix in an unexpected number format is
        // caught below and the flow simply stops.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                try {
                    ToastUtils.showShort("定位成功");
                    // Locale.US keeps the decimal point a dot in every locale. A latitude of 30.25
                    // becomes "30.250000".
                    DecimalFormat df = new DecimalFormat("###.000000", new DecimalFormatSymbols(Locale.US));
                    mLatitude = df.format(aMapLocation.getLatitude());
                    mLongitude = df.format(aMapLocation.getLongitude());
                    String city = aMapLocation.getCity();

                    if (ACTION == 4) {
                        requestTrainAttendanceByCheckSignTime(cs_id, mType);
                    }

                    // ACTION 4 waits for the time check to open the camera. ACTION 5 decides
                    // below. Every other ACTION value goes straight to the camera.
                    if (ACTION != 5 && ACTION != 4) {
                        openCameraAndUploadImg();
                    }
                    // 员工签到签退
                    if (ACTION == 5) {
                        // Coordinates left at -1 when the strings are empty still go into the
                        // distance call; only the range check below uses the result.
                        double firstLat = -1, firstLng = -1, latiNow = -1, lonNow = -1;
                        if (!TextUtils.isEmpty(firstLatitude) && !TextUtils.isEmpty(firstLongitude)) {
                            firstLat = Double.parseDouble(firstLatitude);
                            firstLng = Double.parseDouble(firstLongitude);
                        }
                        if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
                            latiNow = Double.parseDouble(mLatitude);
                            lonNow = Double.parseDouble(mLongitude);
                        }
                        float judgeDistance = CoordinateConverter.calculateLineDistance(new DPoint(firstLat, firstLng), new DPoint(latiNow, lonNow));
                        // Strips from the last 市 onward when the name is longer than two
                        // characters. For example, 杭州市 becomes 杭州, while a two-character name is
                        // kept whole.
                        if (!TextUtils.isEmpty(city) && city.contains("市") && (city.length() > 2)) {
                            mCity = city.substring(0, city.lastIndexOf("市"));
                        }
                        // Example: with mDeviation 300, a distance of 120 is in range. Then
                        // isPhoto "2" posts the sign request directly and "1" opens the camera;
                        // any other isPhoto value does nothing.
                        if (judgeDistance >= 0 && judgeDistance <= mDeviation) {
                            if ("2".equals(mIsPhoto)) {
                                requestEmployeeSigned();
                            } else if ("1".equals(mIsPhoto)) {
                                openCameraAndUploadImg();
                            }
                        } else {
                            // Out of range: confirming closes the activity, so the user has to
                            // reopen the page to get a new reference point.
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
                // Shows the AMap error code and text in a dialog that the back key cannot close.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                tipsDialog = new TipsDialog(mContext, errText, "确定");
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
    }

    /**
     * 员工签到请求
     */
    private void requestEmployeeSigned() {
        // The no-photo sign posts the same fields as the employee photo upload to the same URL,
        // only without a file. A 200 code reloads the page; otherwise the message is shown.
        // Network errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("type", mType);
        params.put("isphoto", mIsPhoto);
        params.put("city", mCity);
        params.put("longitude", mLongitude + "");
        params.put("latitude", mLatitude + "");
        OkHttpUtils.getInstance().post().headers(UiUtil.addH5Header(mContext)).params(params).url(NetConstant.UPLOAD_EMPLOYEE_SIGNED_PIC_URL()).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code && mWebView != null) {
                        mWebView.reload();
                    } else {
                        showTipDialog(msg + "");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        // Destroys the client and sets the field to null, so the next initLocation creates a fresh
        // one.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void showTipDialog(String message) {
        // Each call replaces the shared tipsDialog field, so onPause can only cancel the most
        // recent dialog. Both buttons only dismiss it.
        tipsDialog = new TipsDialog(mContext, message, "确定");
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

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_wv_base_view;
    }
}
