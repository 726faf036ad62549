/*
 * Fetches share data from the network when the screen opens, keeps its link, text and title in
 * fields, and loads the QR code image it names. The WeChat, QQ and Weibo buttons then build
 * ShareSDK parameters from those fields. They hand them to the SDK, whose results reach
 * paListener. paListener turns each result into a message code for shareHandler, which shows the
 * matching toast. ShareSDK.initSDK runs in initData before any share call can reach
 * ShareSDK.getPlatform, and a share click with no loaded title triggers a fresh fetch instead of
 * sharing.
 */
package com.welnefen.wdappteach.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.rhcommon.constants.KeyIdConstant;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.ShareModel;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.utils.FileUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.NetStateUtil;
import com.welnefen.wdappteach.utils.ToastUtils;
import com.welnefen.wdappteach.utils.UiUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * 描述：分享应用
 */
public class ShareAPPActivity extends BaseActivity1 {
    private static final String TAG = ShareAPPActivity.class.getSimpleName();

    @BindView(R.id.iv_wei_xin)
    ImageView ivWeiXin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wei_bo)
    ImageView ivWeiBo;
    @BindView(R.id.iv_two_code)
    ImageView ivTwoCode;

    /**
     * Link from the latest network reply; QQ uses it as the title link and WeChat as both title
     * link and page URL. It stays null until a reply with entries arrives.
     */
    private String mUrl;
    private String mContent;
    /**
     * Also serves as the loaded-or-not flag in onClick: a null or empty title means share data has
     * not arrived yet.
     */
    private String mTitle;
    /**
     * Each call to getDataFromNet replaces this reference, so onDestroy unsubscribes only the most
     * recent fetch.
     */
    private Subscription shareSubscription;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come before getDataFromNet and any click, since the share methods look platforms up
        // through ShareSDK.
        ShareSDK.initSDK(this);

        getDataFromNet();
    }

    /**
     * Subscribes to the share-data request; the reply fills mUrl, mContent and mTitle and loads
     * the QR code into ivTwoCode, all through the anonymous ResultSubscriber below.
     */
    private void getDataFromNet() {
        shareSubscription = NetApi.getInstance().getShareDataApi().subscribe(new ResultSubscriber<List<ShareModel>>() {
            @Override
            public void onNext(List<ShareModel> shareModelList) {
                super.onNext(shareModelList);
                XLog.d(TAG, "--shareModelList--" + shareModelList.toString());
                if (shareModelList != null && shareModelList.size() > 0) {
                    // Every entry writes the same fields and the same ImageView, so with two
                    // entries the second entry's link, text, title and code image are what remain.
                    for (int i = 0; i < shareModelList.size(); i++) {
                        ShareModel shareModel = shareModelList.get(i);
                        mUrl = shareModel.getAddress();
                        mContent = shareModel.getContent();
                        mTitle = shareModel.getTitle();
                        String mTwo_code = shareModel.getTwo_code();
                        shareModel.getOs();
                        // If the code image cannot be loaded, the ic_def drawable is shown in its
                        // place.
                        RequestOptions requestOptions1 = new RequestOptions()
                                .error(R.drawable.ic_def);

                        Glide.with(ShareAPPActivity.this)
                                .load(mTwo_code)
                                .apply(requestOptions1).into(ivTwoCode);

                        Log.d(TAG, "---分享-----");
                    }

                }
            }

            // A failed fetch leaves the fields as they were. An empty title therefore stays empty,
            // and the next share click fetches again.
            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that comes later would load the code image into this closed screen.
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_app;
    }

    @OnClick({R.id.lly_wei_xin, R.id.lly_qq, R.id.lly_wei_bo, R.id.iv_back})
    public void onClick(View v) {
        // This check comes before the switch, so with no connection every button except back
        // only shows the toast.
        if (v.getId() != R.id.iv_back && !NetStateUtil.isConnected(this)) {
            ToastUtils.showShort("请检查网络连接是否正常，再分享！");
            return;
        }
        // The refetch is asynchronous, so a share click with empty fields stops here. A later
        // click uses the new data.
        if (TextUtils.isEmpty(mTitle)) {
            getDataFromNet();
            Log.d(TAG, "onClick: ");
        }
        if (TextUtils.isEmpty(mTitle) && v.getId() != R.id.iv_back) {
            return;
        }
        Log.d(TAG, "onClick: ----222");
        // Back reaches this switch whether or not data has loaded and simply finishes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lly_wei_xin://分享到微信
                shareWeiXin();
                break;
            case R.id.lly_qq://分享到qq
                shareQQ();
                break;
            case R.id.lly_wei_bo://分享到微博
                shareWeiBo();
                break;
        }

    }

    /**
     * 选择微博后走的方法 分享微博。
     */
    private void shareWeiBo() {
        // Building this log line calls getLogoBitmapInSD, which already writes the logo file. The
        // setImagePath call below then writes it a second time.
        LogUtil.d("我的界面", "选择微博===mContent==" + mContent + "===mContent=====imagePath==" + getLogoBitmapInSD());

        // Weibo receives only the text and the logo file path, with no title or link.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(mContent);
        sp.setImagePath(getLogoBitmapInSD());

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(paListener); // 设置分享事件回调
        weibo.share(sp);
    }

    /**
     * 选择qq后走的方法 分享qq。
     */
    private void shareQQ() {
        LogUtil.d("我的界面", "选择qq");
        // QQ receives title, text, the link on the title, the app name as site and the logo file
        // path.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mTitle);
        sp.setText(mContent);
        sp.setTitleUrl(mUrl); // 标题的超链接
        sp.setSite(getString(R.string.app_name));
        sp.setImagePath(getLogoBitmapInSD());

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(paListener); // 设置分享事件回调
        qq.share(sp);
    }

    /**
     * 选择微信后走的方法 微信分享。
     */
    private void shareWeiXin() {
        // WeChat gets a web-page share whose logo is passed as decoded bitmap data instead of a
        // file path, so no file is written for this platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(mTitle);
        sp.setText(mContent);
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.js_logo));
        sp.setTitleUrl(mUrl); // 标题的超链接
        sp.setUrl(mUrl);


        Platform wechatMoments = ShareSDK.getPlatform(Wechat.NAME);
        wechatMoments.setPlatformActionListener(paListener); // 设置分享事件回调
        wechatMoments.share(sp);
    }

    //分享回调
    private PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // For Weibo the success code is always posted first, and an invalid client adds code 7
            // after it, so both toasts are queued.
            if (platform.getName().equals(SinaWeibo.NAME)) {
                shareHandler.sendEmptyMessage(1);
                if (!platform.isClientValid()) {
                    shareHandler.sendEmptyMessage(7);
                }
            } else if (platform.getName().equals(Wechat.NAME)) {
                shareHandler.sendEmptyMessage(2);
            } else if (platform.getName().equals(QQ.NAME)) {
                // For QQ an invalid client replaces the success code instead of adding to it.
                if (!platform.isClientValid()) {
                    shareHandler.sendEmptyMessage(6);
                } else {
                    shareHandler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message message = new Message();
            message.what = 4;
            // The error text travels in obj, but handleMessage's case 4 shows a fixed message and
            // does not read it.
            message.obj = throwable.getMessage();
            shareHandler.sendMessage(message);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            shareHandler.sendEmptyMessage(5);//取消分享
        }
    };

    /**
     * A no-argument Handler is tied to the Looper of the thread that creates it. This one is
     * created with the activity, so the toasts run there whatever thread the SDK reports from.
     */
    @SuppressLint("HandlerLeak")
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes outside 1 to 7 do nothing.
            switch (msg.what) {
                case 1:
                    UiUtil.showSingleToast(ShareAPPActivity.this, "微博分享成功");

                    break;
                case 2:
                    UiUtil.showSingleToast(ShareAPPActivity.this, "微信分享成功");
                    break;
                case 3:
                    UiUtil.showSingleToast(ShareAPPActivity.this, "QQ分享成功");
                    break;
                case 4:
                    UiUtil.showSingleToast(ShareAPPActivity.this, "分享失败");
                    break;
                case 5:
                    UiUtil.showSingleToast(ShareAPPActivity.this, "取消分享");
                    break;
                case 6:
                    UiUtil.showSingleToast(ShareAPPActivity.this, "亲，请安装QQ客户端进行分享");
                    break;
                case 7:
                    UiUtil.showSingleToast(ShareAPPActivity.this, "亲，请安装微博客户端进行分享");
                    break;
            }
        }
    };

    //返回本地图片的路径。
    private String getLogoBitmapInSD() {
        // Rewrites the logo file on every call. It then returns the path built from the same
        // directory and file name that saveLogoInSD passes to FileUtil.saveToSD, even when that
        // write failed.
        saveLogoInSD();
        return KeyIdConstant.DIR_NAME + "/" + "logo_in_sd.png";
    }

    //保存logo图片在本地SD卡
    private void saveLogoInSD() {

        // The drawable is decoded again on each call; nothing is cached between shares.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.js_logo);
        try {
            FileUtil.saveToSD(logoBitmap, KeyIdConstant.DIR_NAME, "logo_in_sd.png");
        } catch (IOException e) {
            // A failed write is only logged, and the caller still gets the path.
            LogUtil.d("我的界面", "saveLogoInSD===IOException==" + e.toString());
            e.printStackTrace();
        }

    }
}
