/*
 * Collects one sign-in picture, up to six more pictures and a reason for a course, then posts them
 * as a multipart form and returns result code 18 to the caller on success. start passes the course
 * name, type, course id and reason as extras, and initData reads them before initView builds the
 * grid. Each pick goes through PictureSelector with request code CHOOSE_REQUEST. The shared field
 * signType, set just before a pick, tells onActivityResult whether the result fills the single
 * sign-in slot or the grid. The path fields hold what toCommit uploads, and the LocalMedia lists
 * are handed back to the picker as its preselection.
 */
package com.welnefen.wdappteach.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhcommon.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.SignInImageGridListForAddAdapter;
import com.welnefen.wdappteach.constant.NetConstant;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:上传签到图片
 **/
public class SignAgainForUploadImgActivity extends BaseActivityN {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.iv_sign_in_picture)
    ImageView ivSignInPicture;
    @BindView(R.id.rcv_sign_out_pic)
    RecyclerView rcvSignOutPic;
    @BindView(R.id.iv_delete_icon)
    ImageView ivDeleteSingle;

    private String courseId;
    private String reason;
    /**
     * Compressed path of the single sign-in picture; when it is null or empty, toCommit sends no
     * sign_in_pic part.
     */
    private String signInImagePath;
    /**
     * Paths shown in the grid and uploaded as sign_back_pics0, sign_back_pics1 and so on; they
     * stay index-paired with signOutSelectList.
     */
    private List<String> signOutImageList = new ArrayList<>();
    /**
     * Picker selections reused as preselected media; each picker result replaces the matching list
     * as a whole.
     */
    private List<LocalMedia> signInSelectList = new ArrayList<>();
    private List<LocalMedia> signOutSelectList = new ArrayList<>();
    /**
     * Target of the next picker result: 1 sends it to the sign-in slot, and any other value, here
     * 22, sends it to the grid.
     */
    private int signType;
    private SignInImageGridListForAddAdapter signInImageAddAdapter;
    /**
     * Passed through unchanged as the "type" form field.
     */
    private String type;

    /**
     * The caller gets result code 18 from this activity when the upload succeeds.
     */
    public static void start(Activity context, int requestCode, String courseName,
                             String type, String courseId, String reason) {
        Intent intent = new Intent(context, SignAgainForUploadImgActivity.class);
        intent.putExtra("courseName", courseName);
        intent.putExtra("type", type);
        intent.putExtra("courseId", courseId);
        intent.putExtra("reason", reason);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String courseName = intent.getStringExtra("courseName");
        type = intent.getStringExtra("type");
        courseId = intent.getStringExtra("courseId");
        reason = intent.getStringExtra("reason");
        tvTitle.setText(courseName);
        initView();
    }

    private void initView() {
        // The reason box is prefilled only when the caller passed a non-empty reason.
        if (!TextUtils.isEmpty(reason)) {
            etReason.setText(reason);
        }
        signInImageAddAdapter = new SignInImageGridListForAddAdapter(this);
        rcvSignOutPic.setLayoutManager(new GridLayoutManager(this, 3));
        rcvSignOutPic.setAdapter(signInImageAddAdapter);
        // Until the first picker result replaces it, the adapter holds the same list object as
        // signOutImageList.
        signInImageAddAdapter.setData(signOutImageList);
        signInImageAddAdapter.setOnAddClickListener(new SignInImageGridListForAddAdapter.OnAddClickListener() {
            @Override
            public void ClickItem(String type, int position) {
                switch (type) {
                    case "clickDelete":
                        // Removes the same index from both lists, so the grid paths and the next
                        // preselection stay paired.
                        signOutImageList.remove(position);
                        signInImageAddAdapter.setData(signOutImageList);
                        signOutSelectList.remove(position);
                        break;
                    case "clickAdd":
                        // With six pictures already chosen the picker is not opened; otherwise it
                        // allows up to six and preselects the current ones, so the grid never
                        // grows past six.
                        if (signOutImageList.size() >= 6) {
                            ToastUtils.showShort("最多选择6张");
                        } else {
                            signType = 22;
                            goPhotos(6, false);
                        }
                        break;
                }
            }
        });

    }

    @OnClick({R.id.iv_sign_in_picture, R.id.iv_delete_icon, R.id.btn_commit_upload_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_in_picture: //签到图片
                signType = 1;
                goPhotos(1, true);
                break;
            case R.id.btn_commit_upload_img://提交
                toCommit();
                break;
            case R.id.iv_delete_icon: //删除签到图片
                // Clears the path so toCommit skips sign_in_pic, drops the preselected media and
                // puts back the placeholder image.
                signInImagePath = "";
                ivDeleteSingle.setVisibility(View.GONE);
                signInSelectList.remove(0);
                Glide.with(this).load(R.drawable.bg_image_add).into(ivSignInPicture);
                break;
        }
    }

    /**
     * Sends the token as a header and type, course_id and the reason text as fields. File parts
     * are added only for pictures that exist, so with three grid pictures and no sign-in picture
     * the form carries sign_back_pics0, sign_back_pics1 and sign_back_pics2.
     */
    private void toCommit() {
        try {
            showLoading();
            PostRequest<String> request = OkGo.<String>post(NetConstant.SIGN_AGAIN_COMMIT_IMAGE_URL()).tag(this);
            request.headers("token", SPUtils.getString(this, "token"))
                    .params("type", type)
                    .params("course_id", courseId)
                    .params("reason", etReason.getText().toString());
            if (!TextUtils.isEmpty(signInImagePath)) {
                request.params("sign_in_pic",FileUtils.getFileByPath(signInImagePath));
            }
            for (int i = 0; i < signOutImageList.size(); i++) {
                request.params("sign_back_pics" + i,FileUtils.getFileByPath(signOutImageList.get(i)));
            }
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    cancelLoading();
                    // A code of 200 in the JSON body means success; fastjson's getIntValue reads a
                    // missing code as 0, which takes the error branch.
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    final int result = jsonObject.getIntValue("code");
                    String msg = jsonObject.getString("message");
                    if (200 == result) {
                        Intent intent = new Intent();
                        // Returns code 18 with an empty intent and clears the picture selector's
                        // cached files before closing.
                        setResult(18, intent);
                        PictureFileUtils.deleteCacheDirFile(SignAgainForUploadImgActivity.this, PictureMimeType.ofImage());
                        PictureFileUtils.deleteAllCacheDirFile(SignAgainForUploadImgActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort("" + msg);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // On a network failure only the loading view is dismissed, and no message is
                    // shown.
                    super.onError(response);
                    cancelLoading();
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is logged, and the loading view
            // is dismissed.
            cancelLoading();
            LogUtils.e("上传异常：" + e.toString());
        }
    }


    /**
     * Opens an image-only gallery with compression on and the camera off. For the sign-in picture
     * a single pick returns at once. The current selection is passed in as preselected. Request
     * code CHOOSE_REQUEST is matched in onActivityResult.
     */
    private void goPhotos(int maxSelectNum, boolean signIn) {
        // The picker returns the whole selection, kept preselected items included, which is why
        // onActivityResult replaces the lists instead of appending to them.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isSingleDirectReturn(signIn)
                .selectionMedia(signIn ? signInSelectList : signOutSelectList)
                .isCamera(false)
                .maxSelectNum(maxSelectNum)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves every list and view unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (signType == 1) {
                            signInSelectList = selectList;
                            LocalMedia firstMedia = selectList.get(0);
                            signInImagePath = firstMedia.getCompressPath();
                            Glide.with(this).load(signInImagePath.startsWith("content://")
                                    && !firstMedia.isCut()
                                    && !firstMedia.isCompressed() ?
                                    (Object) Uri.parse(signInImagePath) : (Object) signInImagePath).into(ivSignInPicture);
                            ivDeleteSingle.setVisibility(View.VISIBLE);
                        } else {
                            signOutSelectList = selectList;
                            List<String> imageList = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {
                                imageList.add(selectList.get(i).getCompressPath());
                            }
                            // The new list becomes both the field and the adapter's data, so later
                            // deletes act on exactly what the grid shows.
                            signOutImageList = imageList;
                            signInImageAddAdapter.setData(imageList);
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_again_for_upload_img;
    }

}
