/*
 * A single shared instance shows a bottom sheet of share buttons and forwards the chosen one to a
 * ShareSDK platform. show() must run first, because it stores the context, title, content and url
 * that onClick and saveLogoInSD read. It also replaces any sheet still showing. Each platform
 * reports back through paListener, which turns the outcome into a message code, and shareHandler
 * turns each code into a toast. Because the instance is shared, every show() overwrites the state
 * left by the one before.
 */
package com.welnefen.wdappteach.ui;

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
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.rhcommon.constants.KeyIdConstant;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.utils.FileUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;

import java.io.IOException;
import java.util.HashMap;

public class SharePopView implements View.OnClickListener {
	/**
	 * Created lazily in getInstance.
	 */
	private static SharePopView pop;
	private Context mContext;
	private Dialog dialog;
	private View popView;
	private String mTitle;
	private String mUrl;
	private String mContent;
	private String mImagePath;
	/**
	 * App label read in show() and sent as the site for QQ shares.
	 */
	String appName;
	
	/**
	 * Maps outcomes to codes: 1, 2, 3, 7 and 8 for success on SinaWeibo, Wechat, QQ, WechatMoments
	 * and QZone; 4 for an error; 5 for a cancel; 6 for QQ with an invalid client. A completion
	 * from any other platform sends nothing.
	 */
	private PlatformActionListener paListener = new PlatformActionListener(){

		@Override
		public void onCancel(Platform platform, int arg1) {
			shareHandler.sendEmptyMessage(5);
		}

		@Override
		public void onComplete(Platform platform, int arg1,
				HashMap<String, Object> arg2) {
			if (platform.getName().equals(SinaWeibo.NAME)) {
				shareHandler.sendEmptyMessage(1);
			} else if (platform.getName().equals(Wechat.NAME)) {
				shareHandler.sendEmptyMessage(2);
			} else if (platform.getName().equals(QQ.NAME)) {
				// When isClientValid is false, a QQ completion is reported as code 6, so the user
				// is asked to install the client instead of seeing success.
				boolean isQQClientValid = platform.isClientValid();
				if (!isQQClientValid) {
					shareHandler.sendEmptyMessage(6);
				} else {
					shareHandler.sendEmptyMessage(3);					
				}
			}  else if (platform.getName().equals(WechatMoments.NAME)) {
				shareHandler.sendEmptyMessage(7);
			} else if (platform.getName().equals(QZone.NAME)) {
				shareHandler.sendEmptyMessage(8);
				
			}
		}

		@Override
		public void onError(Platform platform, int arg1, Throwable t) {
			Message msg = new Message();
			msg.what = 4;
			msg.obj = t.getMessage();
			shareHandler.sendMessage(msg);
		}
		
	};

	/**
	 * Sending codes through this Handler runs the toasts on the looper of the thread that created
	 * the instance, not on the thread the platform calls back on.
	 */
	private Handler shareHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {			
			switch (msg.what) {
			case 1:// 微博发布成功
				UiUtil.showSingleToast(mContext, "微博分享成功");
				break;
			case 2:// 微信发布成功
				UiUtil.showSingleToast(mContext, "微信分享成功");
				break;
			case 3:// qq发布成功
				UiUtil.showSingleToast(mContext, "QQ分享成功");
				break;
			case 4:// 发布失败
				UiUtil.showSingleToast(mContext, "分享失败");
				break;
			case 5:// 取消分享
				UiUtil.showSingleToast(mContext, "取消分享");
				break;
			case 6:// 没有安装qq客户端
				UiUtil.showSingleToast(mContext, "亲，请安装QQ客户端进行分享");
				break;
			case 7:
				UiUtil.showSingleToast(mContext, "微信朋友圈分享成功");	
				break;
			case 8:
				UiUtil.showSingleToast(mContext, "QQ空间分享成功");
				break;
			default:
				break;
			}
		}
	};
	
	private SharePopView(){
		
	}
	
	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static SharePopView getInstance() {
		if (pop == null) {
			pop = new SharePopView();
		}
		return pop;
	}
	
	
	
	/**
	 * 
	 * @param context 上下文信息
	 * @param title 分享标题
	 * @param content 分享内容
	 * @param url 分享地址
	 */
	public void show(Context context, String title, String content, String url) {
		// Initialised on every show, before onClick fetches any platform.
		ShareSDK.initSDK(context);
		mContext = context;
		mTitle = title;
		mContent = content;
		mUrl = url;
		appName = mContext.getString(R.string.app_name);		
		popView = LayoutInflater.from(mContext).inflate(R.layout.ppw_share1, null);
		popView.findViewById(R.id.ppw_share_weibo_lly).setOnClickListener(this);
		popView.findViewById(R.id.ppw_share_weixin_lly).setOnClickListener(this);
		popView.findViewById(R.id.ppw_share_qq_lly).setOnClickListener(this);
		popView.findViewById(R.id.ppw_share_cancel_btn).setOnClickListener(this);
		popView.findViewById(R.id.ppw_share_friend_lly).setOnClickListener(this);
		popView.findViewById(R.id.ppw_share_qqspace_lly).setOnClickListener(this);
		// Cancel a sheet still open from an earlier show before the field is replaced, so it is
		// not left on screen untracked.
		if (null!=dialog&&dialog.isShowing()) {
			dialog.cancel();
		}
		dialog = new Dialog(mContext, R.style.umeng_socialize_popup_dialog);
		dialog.setContentView(popView);
		Window window = dialog.getWindow();
		// Anchor to the bottom edge, drop decor padding, and stretch to full width with content
		// height.
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		setOutsideEvent();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		
		// Closes the sheet for every button; the cancel button has no case below, so it only
		// dismisses.
		if (dialog != null) dialog.dismiss();
		LogUtil.d("分享弹窗", "onClick==mTitle=="+mTitle+
				"==mContent=="+mContent);
		switch (v.getId()) {
		case R.id.ppw_share_weibo_lly:
			LogUtil.d("我的界面", "选择微博===mContent=="+mContent+
					"===mContent=====imagePath=="+getLogoBitmapInSD());
			// Sends text plus the logo file; no title or url.
			Platform.ShareParams cn = new Platform.ShareParams();
			cn.setText(mContent);
			cn.setImagePath(getLogoBitmapInSD());
			Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
			sina.setPlatformActionListener(paListener);
			sina.share(cn);
			break;
		case R.id.ppw_share_weixin_lly:
			Platform.ShareParams we = new Platform.ShareParams();
			// Web-page share: title, text, the bundled image as bitmap data, and the url as the
			// link.
			we.setShareType(Platform.SHARE_WEBPAGE);
			we.setTitle(mTitle);
			we.setText(mContent);
			we.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_img));
			we.setTitleUrl(mUrl);
			we.setUrl(mUrl);
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			wechat.setPlatformActionListener(paListener);
			wechat.share(we);
			
			break;
		case R.id.ppw_share_friend_lly:
			LogUtil.d("我的界面", "选择朋友圈===mContent=="+mContent+
					"===mContent=====imagePath=="+getLogoBitmapInSD());
			Platform.ShareParams friend = new Platform.ShareParams();
			friend.setShareType(Platform.SHARE_WEBPAGE);
			// The content is used as the title, and no text is set.
			friend.setTitle(mContent);
			friend.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_img));
			friend.setTitleUrl(mUrl);
			friend.setUrl(mUrl);
			Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
			wechatMoments.setPlatformActionListener(paListener);
			wechatMoments.share(friend);
			break;
		case R.id.ppw_share_qqspace_lly:
			LogUtil.d("我的界面", "选择QQ空间===mContent=="+mContent+
					"===mContent=====imagePath=="+getLogoBitmapInSD());
			Platform.ShareParams qqs = new Platform.ShareParams();
			qqs.setShareType(Platform.SHARE_WEBPAGE);
			qqs.setTitle(mTitle);
			qqs.setText(mContent);
			// Sends the logo as a file path rather than bitmap data, and sets only the title url.
			qqs.setImagePath(getLogoBitmapInSD());
			qqs.setTitleUrl(mUrl);
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(paListener);
			qzone.share(qqs);
			break;
		case R.id.ppw_share_qq_lly:
			LogUtil.d("我的界面", "选择qq");
			Platform.ShareParams qq = new Platform.ShareParams();
			qq.setTitle(mTitle);
			qq.setText(mContent);
			qq.setTitleUrl(mUrl);
			qq.setSite(appName);
			qq.setImagePath(getLogoBitmapInSD());
			Platform qZone = ShareSDK.getPlatform(QQ.NAME);
			qZone.setPlatformActionListener(paListener);
			qZone.share(qq);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 保存Logo到SD卡并返回其路径
	 *
	 * @return logo路径（DIR_NAME/logo_in_sd.png）
	 */
	public String getLogoBitmapInSD() {
		// Each call writes the file again, including the calls inside the log lines above. The
		// fixed path is returned even when saving fails.
		saveLogoInSD();
		return KeyIdConstant.DIR_NAME +"/"+ "logo_in_sd.png";
	}

	/**
	 * 复制图片到SD Card 名为logo_in_sd.png
	 *
	 */
	public void saveLogoInSD() {
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_img);
		try {
			// An IOException is only logged.
			FileUtil.saveToSD(bitmap, KeyIdConstant.DIR_NAME, "logo_in_sd.png");
		} catch (IOException e) {
			LogUtil.d("我的界面", "saveLogoInSD===IOException=="+e.toString());
			e.printStackTrace();
		}
	}

	private void setOutsideEvent() {
		popView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Top of the visible panel inside popView; a touch above it lies outside the
				// panel. For example, with the top at 300px, a release at y=120 dismisses and one
				// at y=450 does not.
				int height = popView.findViewById(R.id.ppw_share_layout).getTop();
				float y=arg1.getY();
		        if(arg1.getAction()==MotionEvent.ACTION_UP){
		            if(y<height){
		                if (dialog != null) dialog.dismiss();
		            }
		        }                
		        // Every touch on popView is consumed, whether or not it dismisses.
		        return true;
			}
		});
	}
}
