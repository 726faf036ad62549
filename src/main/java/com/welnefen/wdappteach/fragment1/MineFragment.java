/*
 * Shows the signed-in teacher's avatar, name and unread marker, lets the avatar be picked, cropped
 * and uploaded once, and routes taps on the menu rows to other screens. initData and onResume read
 * the token from SPUtils, then logicHeadView either shows a logged-out header or calls
 * requestTeacherData. An avatar tap runs checks, then openPhotoPicker (behind EasyPermissions),
 * then the picker result in onActivityResult, then showImg and uploadFile. The fields mToken,
 * isUpLoaded, isInit and contextAct are shared across these steps. An UpdateLabelEvent on EventBus
 * reloads the teacher data.
 */
package com.welnefen.wdappteach.fragment1;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhcommon.widget.GlideEngine;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.AttendancePicUploadActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.MineMessageActivity;
import com.welnefen.wdappteach.activity.MineQRcodeActivity;
import com.welnefen.wdappteach.activity.NoticeActivity1;
import com.welnefen.wdappteach.activity.SettingActivity1;
import com.welnefen.wdappteach.activity.ShareAPPActivity;
import com.welnefen.wdappteach.activity.SuggestActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.base.libBase.XFragment;
import com.welnefen.wdappteach.bean.HeadViewInfo;
import com.welnefen.wdappteach.bean.respone.HeadViewRespone;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.router.Router;
import com.welnefen.wdappteach.model.TeacherDetailModel;
import com.welnefen.wdappteach.model.UpdateLabelEvent;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.NetStateUtil;
import com.welnefen.wdappteach.utils.SafeUtil;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MineFragment extends XFragment implements EasyPermissions.PermissionCallbacks {
    public static String TAG = "MineFragment";

    @BindView(R.id.head_portrait_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Stays false until initData has loaded the header once; onResume and requestCheckToken's
     * onAfter reload the header only while this is true.
     */
    private boolean isInit = false;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x01;
    private static final String[] permissionsArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * An empty value is treated as logged out. It is re-read from the "token" key in initData and
     * onResume, blanked by requestCheckToken on a non-1 status, and tested by checkToken before
     * any row that needs login.
     */
    private String mToken;
    /**
     * Becomes true when the teacher detail has a non-empty image URL or an upload succeeds; while
     * true, an avatar tap returns before the picker opens. A failed upload resets it so the user
     * can try again.
     */
    private boolean isUpLoaded;
    /**
     * Sent as the multipart file name of the "userfile" part, whatever the local file is called.
     */
    private static final String PHOTO_FILE_NAME = "rhkj_head.jpg";
    /**
     * Set only when the host is a MainActivity; while it is null, logicHeadView skips its
     * connectivity check.
     */
    private MainActivity contextAct;
    private TeacherDetailModel.InfoBean info;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    private String teacherId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            contextAct = (MainActivity) context;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
            // Re-read on every resume so that a login or logout done on another screen is
            // reflected in the header.
            mToken = SPUtils.getString(getContext(), "token");
        teacherId = SPUtils.getString(getContext(), "teacher_id");
        LogUtils.d(TAG, "-onResume--token--" + (TextUtils.isEmpty(mToken) ? "empty" : "set"));
        Map<String, String> headViewParams = new HashMap<>();
        headViewParams.put("token",SafeUtil.encrypt(mToken));
        if (isInit) {
            LogUtils.d(TAG, "requestCheckToken--onAfter--333");
            logicHeadView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the fragment holds no reference to the activity after it is destroyed.
        if (contextAct != null) {
            contextAct = null;
        }
    }

    @Override

    public int getLayoutId() {
        return R.layout.fragment_mine_wd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SPUtils.getString(getContext(), "token");
        // 页面重建时 不调用初始化头像
        if (!isInit) {
            logicHeadView();
        }
        // A plain set: the first call loads the header and sets the flag, and later calls keep
        // it set.
        isInit = true;
    }
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    private void logicHeadView() {

        // Takes the logged-out branch when the token is empty, or when attached to a MainActivity
        // that reports no network. For example, a set token while offline shows the default avatar
        // and "未登录" without making a request.
        if (TextUtils.isEmpty(mToken) || (contextAct != null && !NetworkUtils.isConnected(contextAct))) {
            LogUtils.d(TAG, "--logicHeadView--000");
            headIv.setImageResource(R.drawable.head_default);
            // Turned off so a logged-out user cannot start an avatar upload.
            headIv.setClickable(false);
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText("未登录");
        } else {
            LogUtils.d(TAG, "--logicHeadView--111");
            nameTv.setVisibility(View.VISIBLE);
            requestTeacherData();
        }

    }

    /**
     * 请求教师详情
     */
    private void requestTeacherData() {
        // Loads the detail for the "userid" stored in SPUtils. Success drives the red dot, the
        // avatar and the name; an error falls back to the default avatar and hides the name.
        String userId = SPUtils.getString(context, "userid");
        NetApi.getInstance().getTeacherDetailApi(userId).
                subscribe(new ResultSubscriber<TeacherDetailModel>() {
                    @Override
                    public void onNext(TeacherDetailModel model) {
                        super.onNext(model);
                        try {
                            // The red dot follows the server's unread flag on every load, so it is
                            // also cleared when the flag goes false.
                            if (model.isIs_unread()) {
                                ivRedDot.setVisibility(View.VISIBLE);
                            } else {
                                ivRedDot.setVisibility(View.GONE);
                            }
                            info = model.getInfo();
                            // Stores the server's image URL under "user_portrait", the same key
                            // uploadFile writes after a successful upload.
                            SPUtils.save(context, "user_portrait", info.getImg());
                            String imageurl = info.getImg();
                            isUpLoaded = !TextUtils.isEmpty(imageurl);
                            // The avatar stays tappable only while no image is on the server. An
                            // empty URL leaves it clickable for the one allowed upload.
                            headIv.setClickable(!isUpLoaded);

                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.head_default)
                                    .transform(new CircleCrop());
                            // The cast and the load run inside the try, so any failure here or a
                            // null info above is only logged, and the views keep their previous
                            // state.
                            Glide.with((Activity) context).load(info.getImg()).apply(options).into(headIv);
                            String teaname = SPUtils.getString(context, "username");
                            nameTv.setText(info.getName());
                            LogUtils.d(TAG, "requestTeacherData--Name--" + info.getName());
                        } catch (Exception ex) {
                            LogUtils.d(TAG, "教师信息异常" + ex.toString());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        LogUtils.d(TAG, "requestTeacherData--ex--" + ex.toString());
                        headIv.setImageResource(R.drawable.head_default);
                        headIv.setClickable(false);
                        // Unlike the logged-out branch of logicHeadView, this hides the name row
                        // instead of showing "未登录".
                        nameTv.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Posts the given map as a JSON body, with the H5 headers, to the token check URL. Any status
     * other than 1 clears the stored token, the in-memory token and teacher id, and
     * MyApp.userBase.
     */
    private void requestCheckToken(Map<String, String> mSenparams) {
        PostStringBuilder postStringBuilder = (PostStringBuilder) OkHttpUtils.postString().url(NetConstant.CHECK_TOKEN_URL());
        PostStringBuilder stringBuilder = (PostStringBuilder) postStringBuilder.headers(UiUtil.addH5Header(this.getContext()));
        PostStringBuilder mBuilder = (PostStringBuilder) stringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        String text = new Gson().toJson(mSenparams);
        PostStringBuilder mStrBuilder = mBuilder.content(text);
        RequestCall call = mStrBuilder.build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(TAG, "requestCheckToken------错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "requestCheckToken----onResponse--" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // A status that is missing or not an integer throws here and is caught below,
                    // so the stored token is left as it was.
                    int status = (int) obj.get("status");
                    if (status != 1) {
                        LogUtils.d(TAG, "requestCheckToken----onResponse--" + response);
                        SPUtils.save(context, "token", "");
                        mToken = "";
                        teacherId = "";
                        MyApp.userBase.clear(); // token失效 清空缓存
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs after either the response or the error handler, so the header is redrawn to
                // match a token that may have just been cleared.
                if (isInit) {
                    logicHeadView();
                }
            }
        });
    }


    /**
     * Delivered on the main thread because it touches views through requestTeacherData. It is
     * received because useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateTagsEvent(UpdateLabelEvent updateLabelEvent) {
        LogUtils.d(TAG, "getUpdateTagsEvent----updateLabelEvent---" + updateLabelEvent.isUpdateTags());
        if (updateLabelEvent.isUpdateTags()) {
            requestTeacherData();
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.head_portrait_iv, R.id.my_message_rlly, R.id.my_share_rlly, R.id.my_advice_rlly,
            R.id.my_set_rlly, R.id.my_news_rlly,R.id.my_attendance})
    public void onClick(View view) {
        final String crm_stu_id = SPUtils.getString(getContext(), "crm_stu_id");
        switch (view.getId()) {
            // The checks run in order: network first, then login (which opens LoginActivity), then
            // the one-upload rule. Only if all three pass does the picker open.
            case R.id.head_portrait_iv:  // 上传头像 拍照
                //网络是否通畅
                if (!NetStateUtil.isConnected(getContext())) {
                    // Posted through the view so the toast is shown from the view's message queue.
                    headIv.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "无网络，请检查你的网络状态", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                if (!checkToken()) {
                    return;
                }
                if (isUpLoaded) {
                    return;
                }
                UiUtil.showSingleToast(getContext(), "头像是签到的唯一凭证，只能设置一次。请上传真实头像！");
                selectPicPPw(headIv);
                break;
            // Attendance, share and settings open without a login check; messages, news and advice
            // go through checkToken first.
            case R.id.my_attendance:
                Router.newIntent()
                        .from(getActivity())
                        .to(AttendancePicUploadActivity.class)
                        .launch();

                break;
            case R.id.my_message_rlly: //原生
                if (!checkToken()) {
                    return;
                }
                Router.newIntent()
                        .from(getActivity())
                        .to(MineMessageActivity.class)
                        .launch();
                break;
            case R.id.my_news_rlly:
                if (!checkToken()) {
                    return;
                }
                Router.newIntent()
                        .from(getActivity())
                        .to(NoticeActivity1.class)
                        .launch();
                break;
            case R.id.my_share_rlly:  //原生
                Router.newIntent()
                        .from(getActivity())
                        .to(ShareAPPActivity.class)
                        .launch();
                break;
            case R.id.my_advice_rlly:  //原生
                if (!checkToken()) {
                    return;
                }
                Router.newIntent()
                        .from(getActivity())
                        .to(SuggestActivity.class)
                        .launch();
                break;
            case R.id.my_set_rlly:
                Router.newIntent()
                        .from(getActivity())
                        .to(SettingActivity1.class)
                        .launch();
                break;
        }
    }


    /**
     * Opens LoginActivity and returns false when the token is empty. Callers return on false, so
     * the requested screen is not opened.
     */
    public boolean checkToken() {
        LogUtils.d(TAG,"checkToken=========token==="+(TextUtils.isEmpty(mToken) ? "empty" : "set"));
        if (TextUtils.isEmpty(mToken)) {
            Router.newIntent()
                    .from(getActivity())
                    .to(LoginActivity.class)
                    .launch();
            return false;
        }
        return true;
    }

    /**
     * h5 页面跳转
     *
     * @param url
     */
    public void goWebview(String url) {
        // The target URL travels in the extras under the key "stydu_h5_url", which WebviewActivity
        // must read under that exact spelling.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        bundle.putString("stydu_h5_url", url);
        intent.putExtras(bundle);
        LogUtils.d(TAG, "======页面跳转=====" + url);
        getContext().startActivity(intent);
    }

    /**
     * The annotation on openPhotoPicker runs it again once both permissions are granted for
     * REQUEST_CODE_PERMISSION_PHOTO_PICKER.
     */
    private void selectPicPPw(View view) {
        openPhotoPicker();
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void openPhotoPicker() {
        // Without both permissions it asks for them and returns. After the user grants them, the
        // annotation calls this method again and it falls through to the picker.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // 有权限 打开相机
            String show = "openCameraOrSd--有权限 打开相机或者内存";
            LogUtils.d(TAG, show);

        } else {
            // 没有权限 动态申请权限
            EasyPermissions.requestPermissions(this,
                    "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
            return;
        }


        // Opens a single-image gallery with a camera tile first, compression and a circular 1:1
        // crop without rotation. The choice comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .enableCrop(true) // 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .rotateEnabled(false) //裁剪是否可旋转图片
                .withAspectRatio(1, 1)//裁剪比例
                .isCamera(true) //列表第一项是否是相机
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without a RESULT_OK code and does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first entry is used, which matches maxSelectNum(1), and its
                    // compressed path is passed on.
                    if (selectList.size() > 0) {
                        showImg(selectList.get(0).getCompressPath());
                    }
                    break;
            }

        }
    }

    private void showImg(String comPressPath) {

        uploadFile(comPressPath);//上传

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d(TAG, "======onRequestPermissionsResult=====");
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns any @AfterPermissionGranted method whose request code now
        // has every permission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    private void uploadFile(String comPressPath) {
        File file = new File(comPressPath);
        // A compressed path that no longer exists on disk ends with a toast, and no request is
        // sent.
        if (!file.exists()) {
            UiUtil.showSingleToast(getContext(), "图片不存在哦");
            return;
        }
        Map<String, String> paramsHeadView = new HashMap<>();
        paramsHeadView.put("token", mToken);
        LogUtil.d(TAG, "--uploadFile---paramsHeadView" + paramsHeadView.keySet().toString());
        OkHttpUtils.getInstance();
        // Builds a multipart POST to the avatar upload URL with the H5 headers. The file goes in
        // the "userfile" part, and the token is added as a form parameter below.
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().headers(UiUtil.addH5Header(this.getContext())).addFile("userfile", PHOTO_FILE_NAME, file).url(NetConstant.UPDATE_HEAD_URL());
        builder.params(paramsHeadView).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtil.showSingleToast(getContext(), "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "--uploadFile--onResponse---" + response.toString());
                HeadViewRespone respone = null;
                try {
                    respone = new Gson().fromJson(response, HeadViewRespone.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An unparseable reply, or one arriving after the fragment left its activity,
                // returns here, before the picker cache cleanup below.
                if (respone == null || getActivity() == null) {
                    return;
                }

                // Success needs both status 1 and a data object. The returned URL replaces the
                // avatar, and isUpLoaded then blocks further avatar taps.
                if (respone.getStatus() == 1 && respone.getData() != null) {
                    HeadViewInfo data = respone.getData();
                    String imageurl = data.imageurl;

                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.head_default)
                            .transform(new CircleCrop());
                    Glide.with(getActivity())
                            .load(imageurl)
                            .apply(requestOptions)
                            .into(headIv);
                    LogUtils.d(TAG, "--uploadFile--onResponse---" + imageurl);
                    UiUtil.showSingleToast(getContext(), "头像上传成功！");
                    isUpLoaded = true;
                    LogUtils.d(TAG, "头像isUpLoaded---" + isUpLoaded + "--上传测试头像点击=" + headIv.isClickable());

                    // Keeps the same "user_portrait" key as requestTeacherData in step with the
                    // new upload.
                    SPUtils.save(context, "user_portrait", imageurl);
                    String teaname = SPUtils.getString(context, "username");




                } else {
                    // Cleared so the next avatar tap opens the picker again. The server message is
                    // passed through decodeUnicode before it is shown.
                    isUpLoaded = false;
                    if (!TextUtils.isEmpty(respone.msg)) {
                        UiUtil.showSingleToast(getContext(), UiUtil.decodeUnicode(respone.msg));
                    }
                }

                // Deletes the picker's image cache and all its cache files after either outcome; a
                // failure here is only logged.
                try {
                    PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
                    PictureFileUtils.deleteAllCacheDirFile(context);
                } catch (Exception e) {
                    LogUtils.e("清除缓存异常。");
                }
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A refusal of the photo permissions shows a toast only. A refusal of the location
        // permission opens a dialog that sends the user to the app's system settings.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(context, "您拒绝了「分享」,「拍照」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_CODE_PERMISSION_LOCATION1) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("请您在设置界面，打开位置权限!")
                    .setPositiveButton("确定")
                    .setNegativeButton("取消")
                    .build().show();
        }
    }


    /**
     * 申请和获取权限
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION1 = 0x05;

    /**
     * Opens MineQRcodeActivity once fine location is granted. Otherwise it requests the
     * permission, and the annotation reruns this method when the grant arrives.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_LOCATION1)
    public void requestPermissionsWithGps() {
        String[] perms1 = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(context, perms1)) {
            // 有权限 打开二维码页面
            String show = "已获取所有权限";
            LogUtil.d(TAG, show);
            Router.newIntent()
                    .from(getActivity())
                    .to(MineQRcodeActivity.class)
                    .launch();

        } else {
            // 没有权限 动态申请定位权限
            EasyPermissions.requestPermissions(this, "请开启位置权限！", REQUEST_CODE_PERMISSION_LOCATION1, perms1);
        }

    }


}
