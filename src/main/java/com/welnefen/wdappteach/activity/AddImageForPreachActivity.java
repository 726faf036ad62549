/*
 * Handles sign-out for a preach session. The caller passes a Bundle with preachId, signId,
 * longitude and latitude through startForResult, the user picks up to six photos and enters
 * attendance, and requestSignOut posts all of it as a multipart form. The picker replaces
 * imageList with the chosen compressed paths, and the grid adapter shows that list and deletes
 * from it. A successful BaseResponse returns RESULT_OK to the caller and finishes; otherwise the
 * server's message, if any, is shown.
 */
package com.welnefen.wdappteach.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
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
import com.lzy.okgo.request.base.Request;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.ImageGridListForAddAdapter;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.BaseResponse;
import com.blankj.utilcode.util.FileUtils;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宣讲相关 - 签退页面
 */
public class AddImageForPreachActivity extends BaseActivity1 {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rcv_image_list)
    RecyclerView rcvImageLis;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_number)
    EditText etNumber;

    private ImageGridListForAddAdapter imageAddAdapter;
    private List<String> imageList = new ArrayList<>();
    /**
     * Set by parseIntent before anything else in initData, and requestSignOut reads its four keys
     * from it.
     */
    private Bundle paramBundle;

    /**
     * Wraps the params in one Bundle extra named paramBundle. No title extra is set here, so the
     * screen uses its default title.
     */
    public static void startForResult(Activity activity, int requestCode, Bundle params) {
        Intent intent = new Intent(activity, AddImageForPreachActivity.class);
        intent.putExtra("paramBundle", params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_image_for_preach;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        parseIntent();
        initView();
        initHeader();
        setRightBtnVisible(false);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title");
            if (title != null && title.length() > 0) {
                setTitle(title);
            } else {
                setTitle("添加照片");
            }
        }
    }

    private void parseIntent() {
        paramBundle = getIntent().getBundleExtra("paramBundle");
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
                        if (imageList.size() >= 6) {
                            ToastUtils.showShort("最多选择6张");
                        } else {
                            goPhotos();
                        }
                        break;
                    case "clickDelete":
                        // Below six entries the adapter position is one more than the list index,
                        // and at six the position is used directly. For example, with three photos
                        // position 3 removes index 2, and with six photos position 5 removes the
                        // last one.
                        imageList.remove(imageList.size() < 6 ? position - 1 : position);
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
                    // The text is trimmed, so input made only of spaces counts as empty. There is
                    // no numeric or range check, and the trimmed text is sent as typed.
                    String attendance = etNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(attendance)) {
                        ToastUtils.showShort("请填写实到人数");
                        return;
                    }

                    if (imageList == null || imageList.size() < 1) {
                        ToastUtils.showShort("未选择照片噢！ ");
                        return;
                    }

                    // Exceptions thrown before the request is sent are only logged, and the user
                    // sees no message.
                    requestSignOut(attendance);
                } catch (Exception e) {
                    LogUtils.e("签退异常：" + e.toString());
                }
            }
        });
    }

    private void requestSignOut(String attendance) {
        String url = NetConstant.PREACH_SIGN_OUT();
        PostRequest postRequest = OkGo.<String>post(url).tag(this);
        // A key missing from paramBundle is read as null.
        postRequest.params("preachId", paramBundle.getString("preachId"), new boolean[0])
                .params("signId", paramBundle.getString("signId"), new boolean[0])
                .params("longitude", paramBundle.getString("longitude"), new boolean[0])
                .params("latitude", paramBundle.getString("latitude"), new boolean[0])
                .params("attendance", attendance, new boolean[0]);
        // Parts are named image_file0 up to image_file5 at most.
        for (int i = 0, size = imageList.size(); i < size; i++) {
            postRequest.params("image_file" + i, FileUtils.getFileByPath(imageList.get(i)));
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    cancelLoading();
                    // Success is decided by BaseResponse.isSuccess, and a body that cannot be
                    // parsed goes to the catch block and shows a data error toast.
                    BaseResponse baseRes = JSON.parseObject(response.body(), BaseResponse.class);

                    if (baseRes.isSuccess()) {
                        ToastUtils.showShort("签退成功");
                        AddImageForPreachActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(baseRes.getMsg())) {
                            ToastUtils.showShort(baseRes.getMsg());
                        }
                    }
                    // 清理图片缓存
                    PictureFileUtils.deleteCacheDirFile(AddImageForPreachActivity.this, PictureMimeType.ofImage());
                    PictureFileUtils.deleteAllCacheDirFile(AddImageForPreachActivity.this);
                } catch (Exception ex) {
                    ToastUtils.showShort("数据异常！");
                    LogUtil.e("接口数据异常：", NetConstant.PREACH_SIGN_IN() + "Exception：" + ex.toString() + "----数据：" + response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure only closes the loading indicator, and the entered text and
                // photos stay for another attempt.
                super.onError(response);
                cancelLoading();
            }
        });
    }

    /**
     * 跳转到照片列表页
     */
    private void goPhotos() {
        int choicNum = 6;//最多选择6张图片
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
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty result keeps the current selection. Otherwise the new picks replace the
            // whole list rather than being added to it, so the count follows the picker's limit of
            // six.
            if (selectList.size() > 0) {
                List<String> newlist = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    newlist.add(selectList.get(i).getCompressPath());
                }
                imageList = newlist;
                imageAddAdapter.setData(imageList);
            }
        }
    }
}
