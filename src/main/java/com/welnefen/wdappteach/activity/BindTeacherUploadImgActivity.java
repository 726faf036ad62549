/*
 * Shows one question for a teacher to answer and submits the reply with pictures. initData reads
 * the question id from the intent, asks the server for temporary OSS credentials, binds the views
 * and then loads the question. initView must run before getTopInfo, because the response handler
 * fills the adapter that initView creates. Pictures picked in the gallery are uploaded to OSS one
 * at a time, and each resulting URL is appended to ossImgUrlList, which also holds answer pictures
 * already on the server and backs the editable photo grid. Submitting sends the text, the
 * comma-joined URLs and the user's mobile number, then posts BindTeacherImgSuccess and closes the
 * screen.
 */
package com.welnefen.wdappteach.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.common.rhcommon.utils.SPUtils;
import com.common.rhcommon.widget.GlideEngine;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.BindImageShowAdapter;
import com.welnefen.wdappteach.bean.BindUploadInfo;
import com.welnefen.wdappteach.bean.event.BindTeacherImgSuccess;
import com.welnefen.wdappteach.common.oss.OssConfig;
import com.welnefen.wdappteach.common.oss.OssService;
import com.welnefen.wdappteach.common.oss.OssUploadInterface;
import com.welnefen.wdappteach.model.OssInfoBean;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.callback.BaseResponse;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.net.retrofit.RetrofitUtil;
import com.common.rhcommon.utils.MD5Utils;
import com.welnefen.wdappteach.ui.LoadingDialog;
import com.welnefen.wdappteach.ui.recordFolder.Util;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class BindTeacherUploadImgActivity extends BaseActivityN implements BGASortableNinePhotoLayout.Delegate{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvPhone;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.rcv_image_list)
    RecyclerView rcvImageLis;
    @BindView(R.id.tv_plan_icon)
    TextView tvPlanIcon;
    @BindView(R.id.flex_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.iv_answer_state)
    ImageView ivAnswerState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.tv_left_text_size)
    TextView tvLeftSize;

    /**
     * Taken from the launching intent's "questionId" extra; used both to load the question and to
     * submit the answer.
     */
    private String questionId;

    /**
     * Request code used when storage permission is asked for in clickAddBtn.
     */
    private int REQUEST_CODE_PERMISSION_RECORD = 2;

    /**
     * Null until the credential request succeeds; commit and uploadImgToOss both stop while it is
     * null.
     */
    private OssService ossService;

    /**
     * Full URLs of the answer pictures: those returned in anspic plus each successful upload.
     * clickAddBtn keeps it at six or fewer, and commit joins it for the server.
     */
    private ArrayList<String> ossImgUrlList = new ArrayList<>();

    private LoadingDialog loadingDialog;

    /**
     * Read from shared preferences in initView and mixed into the names of uploaded files.
     */
    private String userId = "";

    /**
     * Temporary credentials from getOssInfo, stored as received and passed to OssService.initOss.
     */
    private String accessKeyIdStr;
    private String accessKeySecretStr;
    private String securityTokenStr;

    @Override
    public void initData(Bundle savedINstanceState) {
        questionId = getIntent().getStringExtra("questionId");

        initOssClient();
        initView();
        getTopInfo(questionId);
    }

    private void initOssClient() {
        // Asynchronous: only onNext creates ossService. Until it arrives, or after onError, which
        // only logs, uploads and submission show a retry toast and call this method again.
        NetApi.getInstance().getOssInfo()
                .subscribe(new ResultSubscriber<OssInfoBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(OssInfoBean ossInfoBean) {
                        super.onNext(ossInfoBean);

                        accessKeyIdStr = ossInfoBean.AccessKeyId;
                        accessKeySecretStr = ossInfoBean.AccessKeySecret;
                        securityTokenStr = ossInfoBean.SecurityToken;
                        ossService = new OssService();
                        ossService.initOss(BindTeacherUploadImgActivity.this, accessKeyIdStr, accessKeySecretStr,
                                securityTokenStr);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        LogUtils.e("OSS信息：" + e.toString());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_teacher_upload_img;
    }

    private void getTopInfo(String questionId) {
        showLoading();

        // Results are observed on the main thread because onNext writes views. The subscription
        // goes into the base class container, so onDestroy disposes it.
        RetrofitUtil.getMainApi()
                .getBindInfo(questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaseResponse<BindUploadInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BindUploadInfo> bindUploadInfoBaseResponse) {
                        // The asked-pictures grid is shown only when askpic has at least one
                        // entry; otherwise it is hidden.
                        BindUploadInfo bindUploadInfo = bindUploadInfoBaseResponse.getData();
                        tvName.setText(bindUploadInfo.name);
                        tvPhone.setText(bindUploadInfo.mobile);
                        tvQuestion.setText(bindUploadInfo.question);

                        List<String> imgUrlList = bindUploadInfo.askpic;

                        if (imgUrlList != null && imgUrlList.size() > 0) {
                            rcvImageLis.setVisibility(View.VISIBLE);
                            imageAskImgAdapter.setData(imgUrlList);
                        } else {
                            rcvImageLis.setVisibility(View.GONE);
                        }

                        tvPlanIcon.setVisibility(bindUploadInfo.jfjhb ? View.VISIBLE : View.GONE);

                        List<String> cpList = bindUploadInfo.cp;

                        // Each cp entry becomes a blue TextView, with a grey " | " view between
                        // neighbours but not after the last. Three entries give five views: A | B
                        // | C.
                        for (int i = 0; i < cpList.size(); i++) {
                            TextView name = new TextView(BindTeacherUploadImgActivity.this);
                            name.setTextColor(ContextCompat.getColor(BindTeacherUploadImgActivity.this, R.color.color_2c90e7));
                            name.setText(cpList.get(i));

                            flexboxLayout.addView(name);

                            if (i < cpList.size() - 1) {
                                TextView line = new TextView(BindTeacherUploadImgActivity.this);
                                line.setTextColor(ContextCompat.getColor(BindTeacherUploadImgActivity.this, R.color.color_888888));
                                line.setText(" | ");
                                flexboxLayout.addView(line);
                            }
                        }

                        // Only the string "1" counts as replied. In that case the answered icon
                        // shows and the earlier answer is placed in the editor so it can be
                        // revised.
                        if (TextUtils.equals("1", bindUploadInfo.replyed)) {
                            ivAnswerState.setImageDrawable(ContextCompat.getDrawable(BindTeacherUploadImgActivity.this, R.drawable.question_answer));
                            etAnswer.setText(bindUploadInfo.answer);
                        } else {
                            ivAnswerState.setImageDrawable(ContextCompat.getDrawable(BindTeacherUploadImgActivity.this, R.drawable.question_no_answer));
                        }

                        tvTime.setText(bindUploadInfo.asktime);

                        List<String> answerImgList = bindUploadInfo.anspic;
                        // Existing answer pictures seed ossImgUrlList, so they are resubmitted
                        // with new uploads and count toward the limit of six.
                        if (answerImgList != null && answerImgList.size() > 0) {
                            ossImgUrlList.addAll(answerImgList);
                            mPhotosSnpl.setData(ossImgUrlList);
                        }
                    }

                    // The loading state is cancelled on both the error path and the completion
                    // path.
                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    private void initView() {
        userId = SPUtils.getString(MyApp.getContext(), "userid");
        // The limit of 6 matches the six slots counted in clickAddBtn. Editing, the plus cell and
        // drag sorting are enabled, and taps come back to this activity as the delegate.
        mPhotosSnpl.setMaxItemCount(6);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);

        imageAskImgAdapter = new BindImageShowAdapter(this);
        // Asked pictures are laid out three per row.
        rcvImageLis.setLayoutManager(new GridLayoutManager(this, 3));
        rcvImageLis.setAdapter(imageAskImgAdapter);
        imageAskImgAdapter.setOnAddClickListener(new BindImageShowAdapter.OnAddClickListener() {
            @Override
            public void ClickItem(int position) {
            }
        });

        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts down from 2000 characters: 150 typed shows 1850 remaining.
                int leftSize = 2000 - editable.length();
                tvLeftSize.setText("您还可以输入" + leftSize + "个字");
            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                commit(ossImgUrlList);
                break;
        }
    }

    private void commit(ArrayList<String> imgUrlList) {
        try {
            // If OSS is not ready yet, the credentials are fetched again and a retry toast shows.
            if (ossService == null) {
                initOssClient();
                ToastUtils.showShort("请稍后重试！");
                return;
            }

            String content = etAnswer.getText().toString();

            // Empty text blocks submission; pictures are optional.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入回复内容！");
                return;
            }
            showLoading();

            StringBuilder imgStr = new StringBuilder();
            // URLs are joined with commas and no trailing comma: [a, b, c] gives "a,b,c", and an
            // empty list gives an empty string.
            for (int i = 0; i < imgUrlList.size(); i++) {
                if (i == imgUrlList.size() - 1) {
                    imgStr.append(imgUrlList.get(i));
                } else {
                    imgStr.append(imgUrlList.get(i)).append(",");
                }
            }

            // Sends the question id, the reply text, the picture string and the logged-in user's
            // mobile number from MyApp.userBase.
            RetrofitUtil.getMainApi()
                    .commitBindAnswerPic(questionId, content, imgStr.toString(),MyApp.userBase.mobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new Observer<BaseResponse<Object>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            // On success, other screens are told through EventBus before this one
                            // finishes. A failed flag only shows a toast and leaves the input in
                            // place.
                            if (objectBaseResponse.isSuccess()) {
                                EventBus.getDefault().post(new BindTeacherImgSuccess());
                                ToastUtils.showShort("提交成功");
                                finish();
                            } else {
                                ToastUtils.showShort("提交失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLoading();
                            LogUtils.e(e.toString());
                        }

                        @Override
                        public void onComplete() {
                            cancelLoading();
                        }
                    });
        } catch (Exception e) {

            // Any exception while preparing the request, such as a null field, is only logged.
            LogUtils.e("签退异常：" + e.toString());
        }
    }

    /**
     * Created in initView and filled by the response handler in getTopInfo.
     */
    private BindImageShowAdapter imageAskImgAdapter;


    @Override
    protected void onDestroy() {
        // Adds nothing; the base class disposes subscriptions and cancels tagged requests.
        super.onDestroy();
    }

    @Override
    public void setListener() {

    }

    private void clickAddBtn() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With both storage permissions granted, the picker opens for the remaining slots: holding
        // 4 pictures leaves 2, and at 6 it only shows a toast. Without the permissions, a request
        // is issued with code 2.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The slot check runs inside a Runnable handed to Util.wait with 100.
            Util.wait(100, new Runnable() {
                @Override
                public void run() {
                    if (ossImgUrlList.size() >= 6) {
                        ToastUtils.showShort("最多选择6张");
                    } else {
                        goPhotos(6 - ossImgUrlList.size());
                    }
                }
            });
        } else {
            EasyPermissions.requestPermissions(this, "需要存储权限!",
                    REQUEST_CODE_PERMISSION_RECORD, perms);
        }
    }


    /**
     * 系统相册
     */
    private void goPhotos(int maxNum) {
        // Opens an image-only gallery with compression and a camera entry. The selection comes
        // back through onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .isCamera(true)
                .maxSelectNum(maxNum)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择去结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A non-empty selection is handed to uploadImgToOss, which removes items from
                    // the list as it goes.
                    if (selectList.size() > 0) {
                        ArrayList<String> compressPath = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            compressPath.add(selectList.get(i).getCompressPath());
                        }

                        //上传至oss
                        uploadImgToOss(selectList);
                    }
                    break;
            }
        }
    }

    /**
     * Works through the selection as a queue: the head is uploaded, and on success its URL is
     * appended, the head is removed and the method calls itself again. With A and B selected, A
     * uploads and the list becomes [B], then B uploads, the list empties, and the empty case
     * refreshes the grid from ossImgUrlList.
     */
    private void uploadImgToOss(List<LocalMedia> selectList) {
        // An empty queue ends the chain, and the grid is refreshed on the UI thread.
        if (selectList.size() <= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPhotosSnpl.setData(ossImgUrlList);
                }
            });

            return;
        }

        LocalMedia localMedia = selectList.get(0);
        String fileName;
        String fileType = "";

        String temp = localMedia.getFileName();
        if (!TextUtils.isEmpty(temp)) {
            // The extension is the text after the last dot: "IMG_01.jpg" gives ".jpg". A name with
            // no dot gives "." plus the whole name, and an empty name gives no extension.
            String[] imgList = temp.split("\\.");
            fileType = "." + imgList[imgList.length - 1];
        }
        // The object key is "bind/", then the MD5 of the user id and the current time, then the
        // extension.
        String md5 = MD5Utils.encode(userId + System.currentTimeMillis());
        String fileNameT = md5 + fileType;
        fileName = "bind/" + fileNameT;

        final String localPath;
        // The compressed file is preferred, and the original path is the fallback.
        if (TextUtils.isEmpty(localMedia.getCompressPath())) {
            localPath = localMedia.getPath();
        } else {
            localPath = localMedia.getCompressPath();
        }

        // An item with no usable path is dropped, and the rest of the queue continues.
        if (TextUtils.isEmpty(localPath)) {
            selectList.remove(0);
            uploadImgToOss(selectList);
            return;
        }
        final String uploadFileName = fileName;

        // Same guard as in commit: without a client the queue is abandoned and credentials are
        // requested again.
        if (ossService == null) {
            initOssClient();
            ToastUtils.showShort("请稍后重试！");
            return;
        }
        // One loading dialog per file: shown here, updated by progress, and dismissed on success
        // or failure.
        createLoadDialog("开始上传...");
        ossService.uploadFile(OssConfig.BUCKET_NAME, uploadFileName, localPath, new OssUploadInterface() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percentage is rounded up: 512 of 2048 bytes gives 25, and 513 gives 26.
                int progress = (int) Math.ceil(((currentSize / (double) totalSize) * 100));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingText("正在上传：" + progress + "%");
                    }
                });

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Posting to the UI thread keeps the list change, the dialog and the next
                // recursive step on one thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toDismissDialog();
                        ossImgUrlList.add(OssConfig.OSS_BASE_URL + uploadFileName);
                        selectList.remove(0);
                        uploadImgToOss(selectList);

                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // A failure stops the queue: remaining items are not uploaded, and URLs already
                // appended stay in ossImgUrlList.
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


    private void createLoadDialog(String text) {
        // The dialog is created once and reused for every file; a touch outside it does not
        // dismiss it.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(text);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void setLoadingText(String text) {
        // Progress text changes only while the dialog is showing, so progress that arrives after
        // dismissal is ignored.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.setLoadingText(text);
        }
    }

    private void toDismissDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> models) {
        // The plus cell goes through the permission check before the picker opens.
        clickAddBtn();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String model, ArrayList<String> models) {
        // Deletion goes only through the grid's removeItem at the tapped index.
        mPhotosSnpl.removeItem(i);
    }

    /**
     * Taps on pictures and reordering need no handling here.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String model, ArrayList<String> models) {

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> models) {

    }
}
