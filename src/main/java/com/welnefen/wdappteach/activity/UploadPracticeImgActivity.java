/*
 * Lets the user pick images from the gallery, add an optional text note, and post both to the
 * practice upload endpoint. Callers open it through start(), passing a request code, an image
 * limit and an id. initData reads those extras before initView builds the grid, so the adapter
 * gets the right limit. Grid clicks and gallery results change imageList, and the commit button
 * sends id, content and one file part per image. When the server answers with code 200, the screen
 * clears the picker cache, returns RESULT_OK and finishes.
 */
package com.welnefen.wdappteach.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.rhcommon.widget.GlideEngine;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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
import com.welnefen.wdappteach.adapter.ImageGridListForCommonAddImgAdapter;
import com.welnefen.wdappteach.constant.NetConstant;
import com.blankj.utilcode.util.FileUtils;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传作业图片
 */

public class UploadPracticeImgActivity extends BaseActivityN {
    private static final String TAG = "UploadPracticeImgActivity";
    @BindView(R.id.rcv_image_list)
    XRecyclerView rcvImageList;

    /**
     * Text field inside the list header; its text is read only at submit time and sent as the
     * content parameter.
     */
    private EditText headerContent;
    private ImageGridListForCommonAddImgAdapter imageAdapter;

    /**
     * Image paths in display order; the image at index i is uploaded as part image_file plus i.
     * Each gallery result replaces the whole list.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The default 9 is overwritten in initData. A value below 9 also lets commitUpload accept text
     * without images.
     */
    private int maxNum = 9;//最多上传图片数量
    /**
     * Id supplied by the caller and sent unchanged with the upload as the id parameter.
     */
    private String id;

    /**
     * The caller's onActivityResult receives RESULT_OK for requestCode only after an upload whose
     * response code is 200.
     */
    public static void start(Activity context,int requestCode,int maxNum,String id) {
        Intent intent = new Intent(context, UploadPracticeImgActivity.class);
        intent.putExtra("maxNum",maxNum);
        intent.putExtra("id",id);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_practice_img;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without a maxNum extra the limit becomes 0, and then every add click shows the limit
        // toast.
        maxNum = intent.getIntExtra("maxNum",0);
        id = intent.getStringExtra("id");

        // Runs after the extras are read because initView hands maxNum to the adapter.
        initView();
    }

    private void initView() {
        // Pull-to-refresh and load-more are off, so the list only holds the header and the image
        // grid.
        rcvImageList.setPullRefreshEnabled(false);
        rcvImageList.setLoadingMoreEnabled(false);

        //设置头部
        View header = LayoutInflater.from(UploadPracticeImgActivity.this).inflate(R.layout.header_practice_result_img, null, false);
        headerContent = (EditText) header.findViewById(R.id.et_idea_content);
        //设置adapter
        imageAdapter = new ImageGridListForCommonAddImgAdapter(UploadPracticeImgActivity.this);
        rcvImageList.addHeaderView(header);
        // Three columns, so nine images fill three rows below the header's text field.
        rcvImageList.setLayoutManager(new GridLayoutManager(UploadPracticeImgActivity.this, 3));
        rcvImageList.setAdapter(imageAdapter);
        imageAdapter.setData(imageList, maxNum);
        imageAdapter.setOnAddClickListener(new ImageGridListForCommonAddImgAdapter.OnAddClickListener() {
            @Override
            public void ClickItem(String type, int position) {
                // The adapter reports each click as a type string plus a position; any other type
                // string is ignored.
                switch (type) {
                    case "clickDelete":
                        // Removes by the position the adapter reports, then hands the shortened
                        // list back so the grid redraws.
                        imageList.remove(position);
                        imageAdapter.setData(imageList, maxNum);
                        break;

                    case "clickAdd":
                        // The picker is opened for maxNum selections, not for the remaining count,
                        // because its result replaces the list rather than adding to it.
                        if (imageList.size() >= maxNum) {
                            ToastUtils.showShort("最多上传9张图片");
                        } else {
                            goPhotos(maxNum);
                        }
                        break;
                }
            }
        });
    }

    /**
     *  相册多选跳转
     */
    private void goPhotos(int maxSelectNum) {
        // Request code CHOOSE_REQUEST must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .compress(true)
                .isCamera(false)//是否显示拍照按钮
                .maxSelectNum(maxSelectNum)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0){
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Uses the compressed path because the picker was opened with
                        // compress(true).
                        list.add(selectList.get(i).getCompressPath());
                    }
                    // Replacing the list drops earlier picks; for example, picking 2 images and
                    // then 3 leaves 3.
                    imageList = list;
                    imageAdapter.setData(imageList,maxNum);
                }
            }
        }
    }

    /**
     * Left empty; listeners are set in initView and by the commit button binding.
     */
    @Override
    public void setListener() {

    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        commitUpload();
    }

    //提交作业
    private void commitUpload() {
        String content = headerContent.getText().toString();

        // With a limit below 9, text alone, images alone or both are accepted. At 9 or more, at
        // least one image is required. Example: maxNum 3 with empty text and no images shows the
        // opinion toast; maxNum 9 with text only shows the upload-images toast.
        if (maxNum < 9){
            //小于9张图片
            if (TextUtils.isEmpty(content)&&imageList.size()<=0){
                ToastUtils.showShort("请输入您的意见");
            }else {
                requestService(content);
            }
        }else {
            //上传图片状态
            if (imageList.size()<=0){
                ToastUtils.showShort("请先上传图片");
            }else {
                requestService(content);
            }
        }
    }

    private void requestService(String content) {
        // Tagged with this activity, so the request can be found by that tag.
        PostRequest<String> request = OkGo.<String>post(NetConstant.UPLOAD_PRACTICE_PICS_URL())
                .tag(this);
        request.params("id", id);
        request.params("content", content);

        //添加文件
        int imageNum = imageList.size();//文件数
        // For example, three images become parts image_file0, image_file1 and image_file2.
        for (int i = 0; i < imageNum; i++) {
            //所有图片
            request.params("image_file" + i, FileUtils.getFileByPath(imageList.get(i)));
        }

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Runs before parsing, so a malformed body still hides the loading dialog; the
                    // parse error is only logged.
                    cancelLoading();
                    String result = response.body();
                    LogUtil.d(TAG, "onSuccess: result--" + result);

                    JSONObject resultObj = JSON.parseObject(result);
                    int code = resultObj.getIntValue("code");
                    String rs = resultObj.getString("msg");

                    // Any code other than 200 shows the server's msg and keeps the screen open
                    // with its text and images.
                    if (200 == code) {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        // The picker's cache directories are emptied only after a successful
                        // response, just before the screen finishes with its result set.
                        PictureFileUtils.deleteCacheDirFile(UploadPracticeImgActivity.this, PictureMimeType.ofImage());
                        PictureFileUtils.deleteAllCacheDirFile(UploadPracticeImgActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort(""+rs);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only closes the loading dialog; the entered text and images stay
                // for another try.
                super.onError(response);
                cancelLoading();
            }
        });
    }
}
