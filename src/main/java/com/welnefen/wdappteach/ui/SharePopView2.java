/*
 * Shows the same bottom share dialog as SharePopView1, but shares one local image file to QQ,
 * Weibo or WeChat. show() stores the image path and context in the single shared instance,
 * rebuilds the dialog and routes row clicks to onClick. onClick dismisses the dialog and sends
 * only the image path to the chosen platform. paListener turns ShareSDK outcomes into codes 1–6,
 * and shareHandler shows the matching toast. Unlike SharePopView1, the dialog itself handles taps
 * outside it, and the missing-client check applies to WeChat instead of QQ.
 */
package com.welnefen.wdappteach.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;

import java.util.HashMap;

public class SharePopView2 implements View.OnClickListener {
    String appName;
    private static SharePopView2 pop;
    private Dialog dialog;

    String mImagePath;
    private Context mContext;

    private SharePopView2() {

    }

    /**
     * Returns the single shared instance, creating it on the first call; each show() overwrites
     * its fields.
     */
    public static SharePopView2 getInstance() {
        if (pop == null) {
            pop = new SharePopView2();
        }
        return pop;
    }

    /**
     * imagePath must name a local file that can be read when the share runs; it is passed
     * unchanged to every platform.
     */
    public void show(Context context, String imagePath) {
        ShareSDK.initSDK(context);

        this.mContext = context;
        this.mImagePath = imagePath;

        this.appName = context.getString(R.string.app_name);

        View popView = LayoutInflater.from(context).inflate(R.layout.ppw_share, null);

        popView.findViewById(R.id.ppw_share_weibo_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_weixin_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_qq_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_cancel_btn).setOnClickListener(this);

        // A dialog still on screen is cancelled before the field is replaced, so only the newest
        // dialog stays reachable.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new Dialog(mContext, R.style.umeng_socialize_popup_dialog);

        dialog.setContentView(popView);
        // The Dialog handles taps outside its window and cancels itself, instead of the custom
        // touch listener that SharePopView1 uses.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before any branch runs; the cancel button has no case, so it only
        // closes.
        if (dialog != null) {
            dialog.dismiss();
        }

        LogUtil.d("分享弹窗", "onClick==mImagePath==" + mImagePath);

        switch (v.getId()) {
            case R.id.ppw_share_qq_lly://QQ
                LogUtil.d("我的界面", "选择qq");

                Platform.ShareParams qqParams = new Platform.ShareParams();
                // QQ receives only the image path, with no title, text or link.
                qqParams.setImagePath(mImagePath);//imagePath就是要分享过的图片的本地文件路径

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(paListener); // 设置分享事件回调（注：回调放在不能保证在主线程调用，不可以在里面直接处理UI操作）
                qq.share(qqParams);
                break;
            case R.id.ppw_share_weibo_lly://微博
                LogUtil.d("我的界面", "选择微博");

                Platform.ShareParams weiboParams = new Platform.ShareParams();
                weiboParams.setImagePath(mImagePath);//imagePath就是要分享过的图片的本地文件路径

                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(paListener); // 设置分享事件回调（注：回调放在不能保证在主线程调用，不可以在里面直接处理UI操作）
                weibo.share(weiboParams);
                break;
            case R.id.ppw_share_weixin_lly://微信
                Platform.ShareParams wechatParams = new Platform.ShareParams();
                // The SHARE_IMAGE type with a file path sends WeChat a bare image and no webpage
                // card.
                wechatParams.setShareType(Platform.SHARE_IMAGE);
                wechatParams.setImagePath(mImagePath);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(paListener); // 设置分享事件回调（注：回调放在不能保证在主线程调用，不可以在里面直接处理UI操作）
                wechat.share(wechatParams);
                break;
        }
    }

    /**
     * The callbacks may arrive off the main thread, so each outcome becomes a message code for
     * shareHandler instead of a direct UI call.
     */
    private PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {

            if (platform.getName().equals(SinaWeibo.NAME)) {// 判断成功的平台是不是新浪微博

                shareHandler.sendEmptyMessage(1);

            } else if (platform.getName().equals(Wechat.NAME)) {

                // Only the WeChat outcome checks isClientValid: code 2 when it passes, otherwise 6
                // (install prompt). Weibo always maps to 1 and QQ to 3.
                if (platform.isClientValid()) {
                    shareHandler.sendEmptyMessage(2);
                } else {
                    shareHandler.sendEmptyMessage(6);
                }

            } else if (platform.getName().equals(QQ.NAME)) {

                shareHandler.sendEmptyMessage(3);
            }

        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            //操作失败的处理代码
            Message msg = new Message();
            msg.what = 4;
            // The error text travels as obj, but case 4 shows a fixed toast and does not read it.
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
     * The Handler binds to the Looper of the thread that creates the instance, and its toasts use
     * the mContext set by the latest show().
     */
    private Handler shareHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The codes are 1 Weibo, 2 WeChat and 3 QQ success, 4 failure, 5 cancelled and 6
            // WeChat client missing; any other code is ignored.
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
                    UiUtil.showSingleToast(mContext, "亲，请安装微信客户端进行分享");
                    break;
            }
        }
    };
}
