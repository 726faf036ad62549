/*
 * Shows a bottom-anchored share dialog built from the ppw_share layout and sends a title, text and
 * link to QQ, Weibo or WeChat through ShareSDK. show() stores the context and share fields in the
 * single shared instance, builds a fresh Dialog and routes the three platform rows and the cancel
 * button to onClick. onClick dismisses the dialog, builds ShareParams for the chosen platform and
 * starts the share; QQ and Weibo first get a copy of the app logo written to local storage.
 * ShareSDK outcomes come back through paListener, which turns them into message codes 1–6 that
 * shareHandler shows as toasts with the stored context. show() must run before any click, because
 * onClick and the handler read the fields it sets.
 */
package com.welnefen.wdappteach.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.rhcommon.constants.KeyIdConstant;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.utils.FileUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;

import java.io.IOException;
import java.util.HashMap;

public class SharePopView1 implements View.OnClickListener {
    String appName;
    private View popView;
    /**
     * One instance is shared by all callers, and its fields hold the arguments of the latest
     * show(), so a second show() replaces what an earlier dialog would share.
     */
    private static SharePopView1 pop;
    private Dialog dialog;

    private Context mContext;
    private String mTitle, mContent, mUrl, mImagePath;

    private SharePopView1() {

    }

    /**
     * Creates the instance on the first call; synchronized so that two threads cannot both see
     * null and build two instances.
     */
    public static synchronized SharePopView1 getInstance() {
        if (pop == null) {
            pop = new SharePopView1();
        }
        return pop;
    }

    public void show(Context context, String title, String content, String url) {
        // ShareSDK is initialised on every show(), before onClick calls getPlatform.
        ShareSDK.initSDK(context);

        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.mUrl = url;

        appName = mContext.getString(R.string.app_name);

        popView = LayoutInflater.from(mContext).inflate(R.layout.ppw_share, null);

        popView.findViewById(R.id.ppw_share_weibo_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_weixin_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_qq_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_cancel_btn).setOnClickListener(this);

        // An earlier dialog still on screen is cancelled before the field is overwritten, so only
        // the newest dialog stays reachable for later dismiss calls.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new Dialog(mContext, R.style.umeng_socialize_popup_dialog);

        dialog.setContentView(popView);
        Window window = dialog.getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog span the
        // bottom edge of the screen, with its height fitting the layout.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The touch listener is installed before show(), so taps above the panel close the dialog
        // from the first touch.
        setOutsideEvent();

        dialog.show();
    }

    //弹窗布局以外处理
    private void setOutsideEvent() {
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch coordinates are in popView space, and top is the y of the inner
                // ppw_share_layout, so y < top means the finger lifted above the visible panel:
                // with the panel at 600 px, a release at y=400 dismisses and one at y=700 does
                // not. Returning true consumes every touch on popView.
                int top = popView.findViewById(R.id.ppw_share_layout).getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top && dialog != null) {
                        dialog.dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses the dialog first; cancel has no case in the switch below, so it
        // only closes the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        LogUtil.d("分享弹窗", "onClick==mTitle==" + mTitle + "==mContent==" + mContent);

        switch (v.getId()) {
            case R.id.ppw_share_qq_lly://QQ
                LogUtil.d("我的界面", "选择qq");

                Platform.ShareParams qqParams = new Platform.ShareParams();
                qqParams.setTitle(mTitle);
                qqParams.setText(mContent);
                qqParams.setTitleUrl(mUrl);
                qqParams.setSite(appName);
                // getLogoBitmapInSD writes the logo file before it returns the path, so the file
                // exists when ShareSDK reads it.
                qqParams.setImagePath(getLogoBitmapInSD());//imagePath就是要分享过的图片的本地文件路径

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(paListener); // 设置分享事件回调（注：回调放在不能保证在主线程调用，不可以在里面直接处理UI操作）
                qq.share(qqParams);
                break;
            case R.id.ppw_share_weibo_lly://微博
                // getLogoBitmapInSD runs here for the log and again below, so on this path the
                // logo is written to storage twice.
                LogUtil.d("我的界面", "选择微博" + "===mContent==" + mContent + "===mContent=====imagePath==" + getLogoBitmapInSD());

                Platform.ShareParams weiboParams = new Platform.ShareParams();
                // Weibo receives only the text and the image; no title or link is set.
                weiboParams.setText(mContent);
                weiboParams.setImagePath(getLogoBitmapInSD());//imagePath就是要分享过的图片的本地文件路径

                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(paListener); // 设置分享事件回调（注：回调放在不能保证在主线程调用，不可以在里面直接处理UI操作）
                weibo.share(weiboParams);
                break;
            case R.id.ppw_share_weixin_lly://微信
                Platform.ShareParams wechatParams = new Platform.ShareParams();
                // WeChat uses the webpage type and gets the logo as in-memory bitmap data instead
                // of a file path, so this branch writes nothing to storage.
                wechatParams.setShareType(Platform.SHARE_WEBPAGE);
                wechatParams.setTitle(mTitle);
                wechatParams.setText(mContent);
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.js_logo);
                wechatParams.setImageData(bmp);
                wechatParams.setTitleUrl(mUrl);//点开分享内容的链接
                wechatParams.setUrl(mUrl);//点击分享显示的图片的链接和更多里点开链接都会直接跳到url
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(paListener); // 设置分享事件回调（注：回调放在不能保证在主线程调用，不可以在里面直接处理UI操作）
                wechat.share(wechatParams);
                break;
        }
    }

    /***
     * 将logo保存到SD卡并返回其路径
     */
    public String getLogoBitmapInSD() {
        // The returned path joins the same directory constant and file name that saveLogoInSD
        // passes to FileUtil.saveToSD; both must change together.
        saveLogoInSD();
        return KeyIdConstant.DIR_NAME + "/logo_in_sd.png";
    }

    /***
     * 保存图片到SD卡
     */
    public void saveLogoInSD() {
        //将图片保存到SD上
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.js_logo);
        // An IOException is only logged, so getLogoBitmapInSD still returns the path and the share
        // goes ahead even when no file was written.
        try {
            FileUtil.saveToSD(bitmap, KeyIdConstant.DIR_NAME, "logo_in_sd.png");
        } catch (IOException e) {
            LogUtil.d("我的界面", "saveLogoInSD===IOException==" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The callbacks may run off the main thread, so each outcome is forwarded to shareHandler as a
     * message code instead of touching the UI here.
     */
    private PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {

            if (platform.getName().equals(SinaWeibo.NAME)) {// 判断成功的平台是不是新浪微博

                shareHandler.sendEmptyMessage(1);

            } else if (platform.getName().equals(Wechat.NAME)) {

                shareHandler.sendEmptyMessage(2);

            } else if (platform.getName().equals(QQ.NAME)) {

                // When QQ completes, code 3 (success) is sent if the client check passes and code
                // 6 (install prompt) if it does not.
                if (platform.isClientValid()) {
                    shareHandler.sendEmptyMessage(3);
                } else {
                    shareHandler.sendEmptyMessage(6);
                }
            }

        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            //操作失败的处理代码
            Message msg = new Message();
            msg.what = 4;
            // The error text is attached as obj, but case 4 in the handler shows a fixed message
            // and does not read it.
            msg.obj = t.getMessage();// 错误消息
            shareHandler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            //操作取消的处理代码
            shareHandler.sendEmptyMessage(5);
        }
    };

    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * creates this instance, so handleMessage runs there. Its toasts use the mContext from the
     * latest show().
     */
    @SuppressLint("HandlerLeak")
    private Handler shareHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The codes are 1 Weibo success, 2 WeChat success, 3 QQ success, 4 failure, 5
            // cancelled and 6 QQ client missing; any other code is ignored.
            switch (msg.what) {
                case 1:
                    UiUtil.showSingleToast(mContext, "微博分享成功");

                    break;
                case 2:
                    UiUtil.showSingleToast(mContext, "微信分享成功");

                    break;
                case 3:
                    UiUtil.showSingleToast(mContext, "QQ分享成功");

                    break;
                case 4:
                    UiUtil.showSingleToast(mContext, "分享失败");

                    break;
                case 5:
                    UiUtil.showSingleToast(mContext, "取消分享");

                    break;
                case 6:
                    UiUtil.showSingleToast(mContext, "亲，请安装QQ客户端进行分享");

                    break;
            }
        }
    };
}
