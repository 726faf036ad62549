/*
 * Screen where the user uploads a face photo for attendance. On start it asks the server for the
 * current photo status and shows either the approved photo or an upload prompt with a consent
 * popup. The take-photo button checks camera permission and opens the camera. The shot comes back
 * through onActivityResult, is run through Luban when it is over MAX_HEADER_SIZE KB, and is posted
 * as a multipart file. The server reply then switches the screen between the approved state and a
 * retry state. setStatus, reUpload and uploadSuccess each set the three LinearLayouts' visibility
 * together as one shared screen state.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.shehuan.niv.NiceImageView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.ui.pop.FaceUploadAgreePopup;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class AttendancePicUploadActivity extends BaseActivity1 implements View.OnClickListener {

    private ImageView ivBack;
    private Button btnTakePhoto;
    private NiceImageView ivFacePhoto;
    private TextView tvPleaseUpload;
    private LinearLayout llStateNull;
    private LinearLayout llStateSuccess;
    private LinearLayout llBottomTipHolder;
    private TextView tvSuccessTip;

    private static final int MAX_HEADER_SIZE = 200;// 超过该大小（KB）的照片需要压缩

    private static final int RC_CAMERA = 567;
    private static final String TAG = AttendancePicUploadActivity.class.getSimpleName();

    private FaceUploadAgreePopup agreePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_pic_upload;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Views must be bound before getStatus runs, since its callback writes to these fields.
        ivBack = findViewById(R.id.iv_back);
        btnTakePhoto = findViewById(R.id.btn_take_photo);
        ivFacePhoto = findViewById(R.id.iv_face_photo);
        tvPleaseUpload = findViewById(R.id.tv_please_upload);
        llStateNull = findViewById(R.id.ll_state_null);
        llStateSuccess = findViewById(R.id.ll_state_success);
        llBottomTipHolder = findViewById(R.id.ll_bottom_tip_holder);
        tvSuccessTip = findViewById(R.id.tv_success_tip);

        //获取当前的头像状态
        getStatus();



    }


    private void getStatus(){

        // The post has the app's H5 headers and no body. The JSON reply carries an int code, plus
        // data (a photo path handed to Glide) when code is 200, or msg otherwise.
        OkHttpUtils.post().headers(UiUtil.addH5Header(this))
                .url(NetConstant.ATTEND_STATUS_URL())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure changes no view and shows no popup.
                        Log.d(TAG,"获取状态失败 " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG,"获取状态成功 " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if(object.getInt("code") == 200){
                                //code 200成功，返回状态。不成功返回错误msg
                                String data = object.getString("data");
                                setStatus(true,data);
                            }else {
                                String message = object.getString("msg");
                                setStatus(false,message);
                            }
                        } catch (JSONException e) {
                            // A malformed reply, or a missing data or msg key, is only logged.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * When success is true, this shows the approved state and loads data as the photo if it is
     * non-empty. When it is false, it shows the upload prompt and opens the consent popup.
     */
    private void setStatus(boolean success,String data){
        if(success){
            if(!TextUtils.isEmpty(data)){
                loadCircleHeadImage(this,data,ivFacePhoto);
            }
            tvSuccessTip.setText("已通过");

            llStateNull.setVisibility(View.GONE);
            llStateSuccess.setVisibility(View.VISIBLE);
            llBottomTipHolder.setVisibility(View.GONE);
        }else {
            tvPleaseUpload.setText("请上传您的头像");
            btnTakePhoto.setText("同意并拍照");
            llStateNull.setVisibility(View.VISIBLE);
            llStateSuccess.setVisibility(View.GONE);
            llBottomTipHolder.setVisibility(View.VISIBLE);
            showConfirmPop();
        }
    }


    /**
     * Builds the popup on the first call and reuses it afterwards. Back press and outside touches
     * cannot close it, so the user must answer it, and disagreeing closes the whole screen.
     */
    private void showConfirmPop(){
        if(agreePopup == null){
            agreePopup = new FaceUploadAgreePopup(this);
            agreePopup.setBackPressEnable(false)
                    .setOutSideTouchable(false)
                    .setOutSideDismiss(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow();

            agreePopup.setOnDisagreeClickListener(() -> finish());
        }else {
            agreePopup.showPopupWindow();
        }
    }

    @Override
    public void setListener() {
        btnTakePhoto.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * EasyPermissions calls this method again after CAMERA is granted under RC_CAMERA, so the
     * camera opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void cameraPermissions(){
        String[] perms = {Manifest.permission.CAMERA};
        if(!EasyPermissions.hasPermissions(this,perms)){
            EasyPermissions.requestPermissions(this,"需要拍照权限",RC_CAMERA,perms);
        }else {
            // Request code REQUEST_CAMERA must match the check in onActivityResult.
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets the @AfterPermissionGranted method run again after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera, whose result is not OK, is ignored without any message.
        if(resultCode == RESULT_OK){
            if(requestCode == PictureConfig.REQUEST_CAMERA){
                List<LocalMedia> selectorList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used; an empty list shows a retry toast.
                if(selectorList.size() > 0){
                    LocalMedia localMedia = selectorList.get(0);

                    String realPath = localMedia.getRealPath();
                    // Gives the size in whole KB by integer division. For example, 358,400 bytes
                    // gives 350, which is over 200 and goes to Luban. 205,800 bytes gives 200,
                    // which is not over the limit and is uploaded directly.
                    long size1 = FileUtils.getFileLength(realPath) / 1024;
                    Log.d(TAG,"11111  ==  " + size1);
                    // At or under the limit, the photo is uploaded at once, using
                    // PictureSelector's compressed copy when it made one, else the original.
                    if(size1 > MAX_HEADER_SIZE){
                        //压缩
                        if(!TextUtils.isEmpty(localMedia.getCompressPath())){
                            // The Luban pass starts from PictureSelector's compressed copy rather
                            // than the original file.
                            String compressPath = localMedia.getCompressPath();
                            Log.d(TAG,"22222  ==  " + FileUtils.getFileLength(compressPath) / 1024);
                            // ignoreBy takes the same KB limit, so Luban leaves smaller files
                            // uncompressed.
                            Luban.with(AttendancePicUploadActivity.this)
                                    .load(compressPath)
                                    .ignoreBy(MAX_HEADER_SIZE)
                                    .setRenameListener(new OnRenameListener() {
                                        @Override
                                        public String rename(String filePath) {
                                            // Keeps the extension for the new name: photo.jpeg
                                            // gives .jpeg, and a path with no dot gets .jpg.
                                            int indexOf = filePath.lastIndexOf(".");
                                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";

                                            return DateUtils.getCreateFileName("NCMP_") + postfix;
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            Log.d(TAG,"33333  ==  " + file.getAbsolutePath() + " --  " + FileUtils.getFileLength(file.getAbsolutePath()) / 1024);
                                            // A file over the limit is compressed first; a
                                            // smaller one is sent as it is.
                                            setImage(file.getAbsolutePath());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Log.d(TAG,"压缩失败 " + e.getMessage());
                                            // A compression failure shows the same retry state as
                                            // an upload failure, and nothing is sent.
                                            reUpload("上传失败");
                                        }
                                    }).launch();
                        }

                    } else setImage(TextUtils.isEmpty(localMedia.getCompressPath()) ? realPath : localMedia.getCompressPath());
                }else {
                    ToastUtils.showShort("拍照失败，请重试");
                }
            }else {
                // Any other request code that comes back with RESULT_OK is treated as a failed
                // shot.
                ToastUtils.showShort("请重新拍照");
            }
        }
    }

    /**
     * Shows the file as a preview before the upload ends, then posts it as the multipart field pic
     * under its own file name. The reply then picks uploadSuccess or reUpload.
     */
    private void setImage(String path){

        // The preview stays even if the upload fails, because reUpload does not clear it.
        loadCircleHeadImage(AttendancePicUploadActivity.this,path,ivFacePhoto);


        File uploadFile = new File(path);
        OkHttpUtils.post()
                .headers(UiUtil.addH5Header(this))
                .addFile("pic",uploadFile.getName(),uploadFile)
                .url(NetConstant.ATTEND_PIC_URL())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG,"上传失败 " + e.getMessage());
                        reUpload("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG,"上传成功 " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Both "code" and "msg" must be present. If either is missing, the
                            // retry state is shown.
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            if(code == 200){
                                uploadSuccess();
                            }else {
                                reUpload(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            reUpload("上传失败");
                        }
                    }
                });


    }

    /**
     * 认证失败
     */
    private void reUpload(String message){
        // Shows the same views as the no-photo state in setStatus, but with failure text, and it
        // does not reopen the consent popup.
        ToastUtils.showShort(message);
        tvPleaseUpload.setText("认证失败");
        btnTakePhoto.setText("同意并重新上传");

        llStateNull.setVisibility(View.VISIBLE);
        llStateSuccess.setVisibility(View.GONE);
        llBottomTipHolder.setVisibility(View.VISIBLE);
    }

    /**
     * 认证通过
     */
    private void uploadSuccess(){
        // Shows the same views as setStatus(true, ...) but does not reload the photo, so the
        // preview from setImage stays.
        tvSuccessTip.setText("已通过");
        llStateNull.setVisibility(View.GONE);
        llStateSuccess.setVisibility(View.VISIBLE);
        llBottomTipHolder.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Starts the permission check, which goes on to open the camera.
            case R.id.btn_take_photo:
                //拍照
                cameraPermissions();
                break;

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }



    /**
     * Loads the image with a circle crop and shows head_default while loading, on error and when
     * path is null. DiskCacheStrategy.ALL caches both the source and the cropped image.
     */
    public void loadCircleHeadImage(Context context, String path, ImageView imageView){
        Glide.with(context).load(path)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .fallback(R.drawable.head_default)
                .into(imageView);
    }

}
