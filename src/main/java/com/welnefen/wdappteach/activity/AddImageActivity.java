/*
 * Lets a teacher attach one photo and enter the number of people present, then posts both as a
 * multipart form to the upload URL. The picker allows a single image, and onActivityResult runs it
 * through Luban and stores the resulting path in imageList. The grid adapter shows that list, and
 * its delete callback removes entries from it. mobile comes from shared preferences, and params is
 * a JSON string from the intent extras that is parsed into TeacherSign at submit time for c_s_id
 * and kc. When the server replies with code 200, the activity returns result code 17 and finishes.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhcommon.widget.GlideEngine;
import com.google.gson.Gson;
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
import com.welnefen.wdappteach.adapter.ImageGridListForAddAdapter;
import com.welnefen.wdappteach.bean.TeacherSign;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.ui.LoadingDialog;
import com.blankj.utilcode.util.FileUtils;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加照片并提交实到人数
 */
public class AddImageActivity extends BaseActivity1 {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rcv_image_list)
    RecyclerView rcvImageLis;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_number)
    EditText etNumber;

    private ImageGridListForAddAdapter imageAddAdapter;
    /**
     * Holds at most one local file path, and this same instance is handed to the adapter after
     * each change.
     */
    private List<String> imageList = new ArrayList<>();

    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    /**
     * mobile is the saved "username" preference, and params is the raw JSON of the
     * "param_type_upload_pics" extra, or empty when that extra is absent.
     */
    private String mobile, params;
    /**
     * Read from the "pics_ui_type" extra, defaulting to 0.
     */
    private int pics_ui_type;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initHeader();
        setRightBtnVisible(false);

        mobile = SPUtils.getString(this, "username");
        // If the intent carries no extras, params stays null and no title is set, so a submit then
        // asks the user to log in again.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pics_ui_type = getIntent().getExtras().getInt("pics_ui_type", 0);
            params = getIntent().getExtras().getString("param_type_upload_pics", "");
            title = getIntent().getExtras().getString("title");
            if (title != null && title.length() > 0) {
                setTitle(title);
            } else {
                setTitle("添加照片");
            }
        }
    }

    private void initView() {
        imageAddAdapter = new ImageGridListForAddAdapter(this);
        rcvImageLis.setLayoutManager(new GridLayoutManager(this, 3));
        rcvImageLis.setAdapter(imageAddAdapter);
        imageAddAdapter.setData(imageList);
        imageAddAdapter.setOnAddClickListener(new ImageGridListForAddAdapter.OnAddClickListener() {
            @Override
            public void ClickItem(String msg, int position) {
                switch (msg) {
                    case "clickAdd":
                        //打开选择
                        if (imageList.size() >= 1) {
                            ToastUtils.showShort("最多选择1张");
                        } else {
                            goPhotos();
                        }
                        break;
                    case "clickDelete":
                        // Adapter positions are treated as one ahead of imageList indices, so with
                        // one photo, deleting at position 1 removes index 0.
                        imageList.remove(position - 1);
                        imageAddAdapter.setData(imageList);
                        break;
                }
            }
        });
    }

    @Override
    public void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A missing phone number or missing params is reported as a lost login rather
                    // than as a form error.
                    if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(params)) {
                        ToastUtils.showShort("请重新登录！");
                        return;
                    }
                    if (etNumber.getText().toString().length() <= 0) {
                        ToastUtils.showShort("请填写实到人数！");
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException on input such as "1a", which
                    // lands in the catch below with the generic failure toast. For example, "200"
                    // passes and "201" is rejected.
                    if (Integer.valueOf(etNumber.getText().toString()) > 200) {
                        ToastUtils.showShort("实到人数不能大于200人！");
                        return;
                    }
                    LogUtils.d(TAG, "上传中---params--mobile-- " + mobile + "--cs_id---" + params);
                    if (imageList != null && imageList.size() > 0) {
                        createLoadDialog("上传中");
                        // params has to be JSON that maps onto TeacherSign, and a parse failure
                        // also ends in the catch block, which closes the dialog just shown.
                        TeacherSign teacherSign = new Gson().fromJson(params, TeacherSign.class);
                        // Inside this anonymous listener, this is the click listener rather than
                        // the activity, so the listener is the request tag.
                        PostRequest postRequest = OkGo.post(NetConstant.UPLOAD_MORE_PICS_URL()).tag(this);
                        postRequest.params("teacher_mobile", mobile, new boolean[0])
                                .params("c_s_id", teacherSign.getC_s_id(), new boolean[0])
                                .params("kc", teacherSign.getKc(), new boolean[0])
                                .params("sd_number", etNumber.getText().toString(), new boolean[0]);
                        // Each file gets its own part name, image_file0, image_file1 and so on,
                        // and with the one-photo limit only image_file0 is sent.
                        for (int i = 0, size = imageList.size(); i < size; i++) {
                            postRequest.params("image_file" + i, FileUtils.getFileByPath(imageList.get(i)));
                        }
                        postRequest.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String result = response.body();
                                LogUtil.d(TAG, "onSuccess: result--" + result);
                                // The body is read as a JSON object with code and msg, and
                                // getIntValue gives 0 when code is absent, so a missing code
                                // counts as failure.
                                JSONObject jsonObject = JSON.parseObject(result);
                                int code = jsonObject.getIntValue("code");
                                String msg = jsonObject.getString("msg");
                                // The dialog is closed before branching, so it goes away on both
                                // the success path and the message path.
                                toDismissDialog();
                                if (200 == code) {
                                    Log.d("sun", "成功了");
                                    // The caller receives result code 17 here, not RESULT_OK.
                                    setResult(17);
                                    finish();
                                } else {
                                    ToastUtils.showShort("" + msg);
                                }

                                // 清理图片缓存
                                PictureFileUtils.deleteCacheDirFile(AddImageActivity.this, PictureMimeType.ofImage());
                                PictureFileUtils.deleteAllCacheDirFile(AddImageActivity.this);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // On a transport failure the dialog closes and the selected photo
                                // stays, so the user can submit again.
                                super.onError(response);
                                toDismissDialog();
                                ToastUtils.showShort("上传失败，请重试！");
                            }
                        });
                    } else {
                        ToastUtils.showShort("未选择照片噢！ ");
                    }
                } catch (Exception e) {
                    LogUtils.e("签退异常：" + e.toString());
                    toDismissDialog();
                    ToastUtils.showShort("提交失败，请检查输入后重试！");
                }
            }
        });
    }

    private LoadingDialog loadingDialog;

    /**
     * Keeps one LoadingDialog per activity, updates its text and shows it again on each call, and
     * touches outside it do not close it.
     */
    private LoadingDialog createLoadDialog(String dialog_title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(dialog_title + "...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    private void toDismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 跳转到照片列表页
     */
    private void goPhotos() {
        // Opens the gallery with a camera option, one image, and the picker's own compression
        // turned on, so each result carries a compressed path.
        int choicNum = 1;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isCamera(true)
                .maxSelectNum(choicNum)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled, and the chosen media list is read from data.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // Luban compresses the picker's compressed file again and leaves files under 200 KB as
            // they are. In both callbacks the list is cleared before adding, so it keeps a single
            // entry.
            Luban.with(this)
                    .ignoreBy(200)
                    .load(selectList.get(0).getCompressPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            imageList.clear();
                            imageList.add(file.getPath());
                            imageAddAdapter.setData(imageList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            imageList.clear();
                            imageList.add(selectList.get(0).getCompressPath());
                            imageAddAdapter.setData(imageList);
                        }
                    }).launch();
        }
    }
}
