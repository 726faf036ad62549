/*
 * Collects a feedback category, a text of at least ten characters and up to six gallery images,
 * then posts them as one JSON feedback record. At start initData fetches OSS credentials through
 * NetApi and builds ossService. On submit the code checks category, text and stored token, then
 * fills suggestMap. With images picked, uploadImgToOss uploads them one at a time; each success
 * adds a URL to ossImgUrlList and recurses on the rest, and sendSuggestRequest runs once the list
 * is empty. imageList (grid paths) and mSelectPic (picker selection) are kept index-aligned by the
 * picker result and delete handler, and a server code of 200 closes the screen.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhcommon.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.ImageGridForFeedbackAdapter;
import com.welnefen.wdappteach.common.oss.OssConfig;
import com.welnefen.wdappteach.common.oss.OssService;
import com.welnefen.wdappteach.common.oss.OssUploadInterface;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.BaseEntity;
import com.welnefen.wdappteach.model.OssInfoBean;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.common.rhcommon.utils.MD5Utils;
import com.welnefen.wdappteach.ui.LoadingDialog;
import com.welnefen.wdappteach.ui.pop.FeedbackTypePop;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SuggestActivity extends BaseActivity1{

    @BindView(R.id.et_suggest)
    EditText etSuggest;//反馈内容
    @BindView(R.id.rcv_image_list)
    RecyclerView rcvImgList;//图片列表
    @BindView(R.id.tv_type_content)
    TextView tvTypeContent;

    private ImageGridForFeedbackAdapter imageFeedAdapter;
    /**
     * Compressed paths shown by the grid; replaced whole on each picker result and shrunk by the
     * delete handler.
     */
    private List<String> imageList =new ArrayList<>();
    /**
     * Null until the first picker result; handed back to the picker as its preselection so
     * reopening it keeps earlier choices.
     */
    private List<LocalMedia> mSelectPic;
    private LoadingDialog loadingDialog;

    /**
     * 0 means no category chosen yet, and submit refuses while it stays 0; otherwise it holds the
     * index from FeedbackTypePop.
     */
    private int selectType = 0;

    /**
     * Stays null until the credential request in initOssClient succeeds; uploadImgToOss checks it
     * before each upload.
     */
    private OssService ossService;//oss工具类
    private String accessKeyIdStr;
    private String accessKeySecretStr;
    private String securityTokenStr;
    /**
     * Read once in initData and mixed with the current time to build each upload's object key.
     */
    private String userId;

    private static final int RC_READ_AND_WRITE_CAMERA = 888;
    /**
     * Cleared at each submit that has images, then filled in upload order with one URL per
     * successful upload.
     */
    private final ArrayList<String> ossImgUrlList = new ArrayList<>();//使用了Oss的地址

    /**
     * The length check alone rejects any text under ten characters, e.g. a nine-character text
     * shows the toast and returns false.
     */
    private boolean checkInput(){
        String suggest = UiUtil.getText(etSuggest);
        LogUtils.d("意见反馈","===checkInput==="+suggest.toString());
        if (TextUtils.isEmpty(suggest)
                || suggest.equals("")
                ||suggest.length()<10) {
            ToastUtils.showShort("亲，意见不少10字哦！");
            return false;
        }
        return true;

    }
    /**
     * The type row opens a popup anchored to the tapped view; its callback stores the chosen index
     * and shows the type name.
     */
    @OnClick({R.id.ll_type_container,R.id.btn_submit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_type_container:
                FeedbackTypePop feedbackTypePop = new FeedbackTypePop(this);
                feedbackTypePop.setPopupGravity(Gravity.END);
                feedbackTypePop.showPopupWindow(v);
                feedbackTypePop.setOnTypeClickListener(new FeedbackTypePop.OnTypeClickListener() {
                    @Override
                    public void onTypeClick(int index, String typeName) {
                        selectType = index;
                        tvTypeContent.setText(typeName);
                    }
                });
                break;
            case R.id.btn_submit:
                // Category is checked first, so a user with no category sees only this toast,
                // whatever the text holds.
                if (selectType == 0) {
                    ToastUtils.showShort("请选择问题类型");
                    return;
                }
                // && short-circuits, so the token is checked only after the text passes and at
                // most one toast shows.
                if (checkInput() && checkToken()) {
                    Map<String, String> suggestMap = new HashMap<>();
                    suggestMap.put("mobile", SPUtils.getString(this, "username"));
                    suggestMap.put("type", String.valueOf(selectType));
                    // Stays empty unless at least one upload URL is collected before sending.
                    suggestMap.put("imgids", "");
                    suggestMap.put("content", UiUtil.getText(etSuggest));
                    suggestMap.put("mobile_system", "android");
                    // Joined as manufacturer plus "--" plus model.
                    suggestMap.put("mobile_code", DeviceUtils.getManufacturer() + "--" + DeviceUtils.getModel());
                    suggestMap.put("mobile_sys_version", DeviceUtils.getSDKVersionName());
                    suggestMap.put("app_version", AppUtils.getAppVersionName());
                    suggestMap.put("token", SPUtils.getString(this, "token"));

                    //如果有上传图片，就上传图片
                    if (mSelectPic != null && mSelectPic.size() > 0) {
                        // The upload works through a copy, so the selection stays for another submit.
                        ossImgUrlList.clear();
                        uploadImgToOss(new ArrayList<>(mSelectPic), suggestMap);
                    } else {
                        sendSuggestRequest(suggestMap);
                    }
                }
                break;
        }
    }



    //上传图片到Oss，递归
    private void uploadImgToOss(final List<LocalMedia> list, final Map<String, String> suggestMap) {
        // Base case: the URLs are joined with commas and substring drops the trailing one, e.g.
        // "a,b," becomes "a,b"; if every image was skipped, imgids stays empty.
        if(list.size() <= 0) {
            StringBuilder str = new StringBuilder();
            if (ossImgUrlList.size() > 0) {
                for (String url : ossImgUrlList) {
                    str.append(url).append(",");
                }
                suggestMap.put("imgids", str.substring(0,str.length()-1));
            }
            sendSuggestRequest(suggestMap);
            return;
        }
        // Always works on the head of the list, which is removed only after a success or when it
        // has no usable path.
        final LocalMedia media = list.get(0);
        String fileName = media.getFileName();
        String format = "";
        if (!TextUtils.isEmpty(fileName)) {
            // Takes the text after the last dot as the extension, e.g. "IMG_1.jpg" gives ".jpg".
            String[] split = fileName.split("\\.");
            format = "." + split[split.length - 1];
        }
        // Key is "bind/" plus the MD5 of userId and the current milliseconds, plus the extension.
        final String objectKey = "bind/" + MD5Utils.encode(userId + System.currentTimeMillis()) + format;
        // Prefers the compressed file and falls back to the original path.
        final String filePath = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        // An image with no path is dropped and the chain moves to the next one.
        if (TextUtils.isEmpty(filePath)){
            list.remove(0);
            uploadImgToOss(list, suggestMap);
            return;
        }
        // Without credentials the fetch is restarted and this submit is abandoned; the user must
        // tap submit again, which clears ossImgUrlList.
        if (ossService == null) {
            initOssClient();
            ToastUtils.showShort("请稍后重试！");
            return;
        }
        // The dialog is opened for each image and dismissed on success just before the recursion
        // opens it again.
        createLoadDialog("开始上传...");
        ossService.uploadFile(OssConfig.BUCKET_NAME, objectKey, filePath, new OssUploadInterface() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Rounded up, e.g. 1 of 3 bytes gives 33.3 and shows 34%.
                final int progress = (int)Math.ceil(((double) currentSize/totalSize)*100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingText("正在上传："+progress+"%");
                    }
                });
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Dialog, list and recursion are all handled on the UI thread, so
                    // ossImgUrlList and the shared list change on one thread only.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toDismissDialog();
                            ossImgUrlList.add(OssConfig.OSS_BASE_URL + objectKey);
                            list.remove(0);
                            uploadImgToOss(list, suggestMap);
                        }
                    });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                // A failure ends the chain with no feedback sent; mSelectPic is untouched, so
                // submitting again retries every image.
                ToastUtils.showShort("上传失败，请重试！");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toDismissDialog();
                    }
                });
            }
        });
    }



    /**
     * One dialog is created lazily and reused for each upload; touching outside it does not
     * dismiss it.
     */
    private void createLoadDialog(String progressTitle){
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(progressTitle);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void setLoadingText(String progressTitle){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.setLoadingText(progressTitle);
        }
    }

    private void toDismissDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * An empty stored token is treated as not logged in.
     */
    private boolean checkToken(){
        String token = SPUtils.getString(this,"token");
        if (token.equals("") || TextUtils.isEmpty(token)){
            ToastUtils.showShort("亲，请登录");
            return false;
        }
        return true;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        userId = SPUtils.getString(this, "userid");

        initHeader();
        setTitle("反馈意见");
        setRightBtnVisible(false);

        // Starting the credential fetch here gives it time to finish before the user submits.
        initOssClient();
    }



    @Override
    public void setListener() {
        imageFeedAdapter = new ImageGridForFeedbackAdapter(this);
        // Three columns.
        rcvImgList.setLayoutManager(new GridLayoutManager(this,3));
        rcvImgList.setAdapter(imageFeedAdapter);
        imageFeedAdapter.setData(imageList);

        imageFeedAdapter.setOnAddClickListener(new ImageGridForFeedbackAdapter.OnAddClickListener() {
            @Override
            public void ClickItem(String tag, int position) {
                switch (tag){
                    case "clickAdd":
                        // Six is also the picker's maxSelectNum, so the grid never holds more than
                        // six images.
                        if (imageList.size() >= 6){
                            ToastUtils.showShort("最多选择6张");
                        }else {
                            checkPermissions();
                        }
                        break;
                    case "clickDelete":
                        //列表数据删除
                        int idx = imageList.size() < 6 ? position - 1 : position;
                        imageList.remove(idx);
                        imageFeedAdapter.setData(imageList);
                        //选择器的数据删除
                        if (mSelectPic != null && idx < mSelectPic.size()){
                            mSelectPic.remove(idx);
                        }

                        break;
                }
            }
        });
    }

    @AfterPermissionGranted(RC_READ_AND_WRITE_CAMERA)
    private void checkPermissions(){
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // If the permissions are missing they are requested; after a grant the annotation calls
        // this method again, which then opens the gallery.
        if (EasyPermissions.hasPermissions(this,perms)){
            //已经拥有了相机和读取sd内容的读写权限
          goPhotos();

        }else {
            //没有申请，进行申请
            EasyPermissions.requestPermissions(this,"需要存储和拍照权限",RC_READ_AND_WRITE_CAMERA,perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted rerun.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    private void goPhotos() {

        // Images only, compressed, no camera entry, at most six, preselecting the current
        // selection.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isCamera(false)
                .maxSelectNum(6)
                .selectionMedia(mSelectPic)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片选择结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored and the current images are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    //判断是否为空
                    if (selectList.size() > 0){
                        // The picker returns the whole selection, preselected items included, so
                        // both lists are replaced rather than appended to.
                        ArrayList<String> compressPathList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            compressPathList.add(selectList.get(i).getCompressPath());
                        }
                        imageList = compressPathList;
                        imageFeedAdapter.setData(imageList);
                        mSelectPic = selectList;
                    }else {
                        ToastUtils.showShort("请先选择图片");
                    }
                    break;
            }
        }
    }


    private void sendSuggestRequest(Map<String, String> suggestMap) {

        OkHttpUtils.getInstance();
        // Sends suggestMap as a JSON body with the H5 headers.
        OkHttpUtils
                .postString()
                .headers(UiUtil.addH5Header(this))
                .url(NetConstant.COMMENT_URL())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(suggestMap))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("意见反馈","===response==="+response.toString());
                        try {
                            BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                            // Code 200 closes the screen; other codes show the server's msg, and
                            // parse errors are only printed.
                            if (baseEntity.code == 200) {
                                ToastUtils.showShort("谢谢您宝贵的意见，我们会做的更好！");
                                finish();
                            } else {
                                ToastUtils.showShort(baseEntity.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * On success stores the key id, secret and token and builds a fresh OssService from them;
     * errors are only logged, so ossService keeps its previous value, null at first.
     */
    private void initOssClient(){
        NetApi.getInstance()
                .getOssInfo()
                .subscribe(new ResultSubscriber<OssInfoBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    protected void onError(ApiException e) {
                        LogUtils.e("OSS信息："+e.toString());
                    }

                    @Override
                    public void onNext(OssInfoBean ossInfoBean) {
                        super.onNext(ossInfoBean);
                        accessKeyIdStr = ossInfoBean.AccessKeyId;
                        accessKeySecretStr = ossInfoBean.AccessKeySecret;
                        securityTokenStr = ossInfoBean.SecurityToken;
                        ossService = new OssService();
                        ossService.initOss(SuggestActivity.this,accessKeyIdStr,accessKeySecretStr,securityTokenStr);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空资源
        loadingDialog = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

}
