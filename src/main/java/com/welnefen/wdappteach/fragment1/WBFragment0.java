/*
 * Hosts a web page inside a fragment, with a title bar and a StateLayout that switches between
 * loading, content, error and empty views, and lets page script call native actions. onCreateView
 * builds the view tree once, registers the four state views and then calls the subclass hooks
 * initView and initData. initSetWBView applies the settings from setWebView, installs the two
 * client classes and registers the WebView with the host activity. The clients feed state back:
 * onPageStarted records mPageUrl, which isOwnPage uses to decide whether getUserInfo returns data;
 * load errors show the error view; progress drives the shared progressDialog; intercepted requests
 * toggle rightIv. The JSCallAndroid methods post most UI work to mHandler, and onDestroy tears
 * down the dialogs, the cache directory and the WebView in a fixed order.
 */
package com.welnefen.wdappteach.fragment1;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.BaseActivityN;
import com.welnefen.wdappteach.activity.HomeTopicActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.OrderActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.bean.AddressInfoOne;
import com.welnefen.wdappteach.bean.AddressInfoTwo;
import com.welnefen.wdappteach.bean.PayInfo1;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.pay.PayPop;
import com.welnefen.wdappteach.ui.StateLayout;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.FileUtil;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.NetStateUtil;
import com.welnefen.wdappteach.utils.RegexValidateUtil;
import com.welnefen.wdappteach.utils.UiUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import polvy_player.IjkVideoActicity;

/**
 * 所有WebView的基本Fragment
 */

public abstract class WBFragment0 extends Fragment {

    /**
     * Host activity, set in onAttach only when the context is an Activity and cleared in onDetach,
     * so it is null outside that window.
     */
    protected Activity mContext;
    /**
     * The WebView assigned by initSetWBView, setWebView or setWebCache; onDestroy releases it and
     * sets it back to null.
     */
    private WebView mWebView;
    /**
     * Cached so that onCreateView inflates only once; a later call returns the same tree without
     * running initView or initData again.
     */
    private View rootView;
    protected ViewGroup titleContainer;//标题容器 仔实现子类中去赋值(此容器可在子类复写needTitle中选择是否需要显示或不需要显示)
    protected StateLayout stateLayout;
    private ImageView leftIv;//返回按钮
    protected TextView centerTv;//本界面标题
    protected ImageView rightIv;
    protected Timer timer;
    private ImageView ivLoad;
    /**
     * Recomputed from token in onStart; the isLogin bridge method reads it to decide whether to
     * open the login screen.
     */
    protected boolean loginState;
    /**
     * Re-read from SPUtils on every onStart, so a login finished in another activity is seen when
     * this fragment returns.
     */
    private String token;
    /**
     * Shared by onProgressChanged, createLoadDialog, the what == 1 branch of mHandler and
     * onDestroy.
     */
    protected ProgressDialog progressDialog;  // 加载中
    /**
     * Created lazily by setDialog and reused on every later call from the page.
     */
    private Dialog callDialog; // 拨打电话对话框
    private TextView tv_cancel, tv_sure, tv_phone;
    private PopupWindow checkEmailPpw;
    private View checkEmailView;
    /**
     * Spinner shown while the email is being sent; a delayed runnable dismisses it after timeout
     * milliseconds, and its dismiss listener also closes the email popup.
     */
    private ProgressDialog dialog;
    /**
     * Request code shared by openImageChooserActivity and onActivityResult, so that results meant
     * for other requests are ignored.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending single-Uri callback from the openFileChooser variants; it is delivered and cleared
     * in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    private static final String TAG = "WBFragment0";
    /**
     * Pending multi-Uri callback from onShowFileChooser; when it is set, onActivityResult delivers
     * to it rather than to uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Written in onPageStarted and null until the first page starts loading, which isOwnPage
     * treats as a foreign page.
     */
    private volatile String mPageUrl; // 当前加载的页面，桥接方法在 JavaBridge 线程读取


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guards the whole setup so that repeated view creation reuses the existing tree and its
        // listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wb0, container, false);
            titleContainer = rootView.findViewById(R.id.frag_wb_base_title_container);
            initTitle(titleContainer);
            // Visibility is set after initTitle has bound the title views, so the listeners exist
            // even when the bar is hidden.
            titleContainer.setVisibility(needTitle() ? View.VISIBLE : View.GONE);
            stateLayout = rootView.findViewById(R.id.frag_wb_base_state_layout);
            // 状态：0 加载中，1 内容，2 错误，3 空
            stateLayout.setStateLayout(1, getContentLayoutRes());
            stateLayout.setStateLayout(3, R.layout.layout_empty);
            stateLayout.setStateLayout(2, R.layout.layout_error);
            stateLayout.setStateLayout(0, R.layout.layout_loading);
            // The retry button in the error view (state 2) reloads the current page through
            // reInitDataOcl.
            stateLayout.getStateView(2).findViewById(R.id.retry_connect_net).setOnClickListener(reInitDataOcl);
            // Subclasses get the content view (state 1), not rootView, so their findViewById
            // lookups search only the content layout.
            initView(stateLayout.getStateView(1));
            // Trace of the listener: BACK down returns true and does nothing; BACK up goes back in
            // the WebView history or finishes the activity; any other key returns false so it
            // passes on.
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        getActivity().finish();
                    }
                    return true;
                }
            });
            // Runs last, so the subclass data setup can rely on the title, the state views and
            // initView having been set up.
            initData();

        }
        return rootView;
    }

    /**
     * Hides the WebView and reloads it; onReceivedTitle makes it visible again once a title other
     * than the two error titles arrives. It does nothing while no WebView is set.
     */
    protected View.OnClickListener reInitDataOcl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.d(TAG, "onClick() called with: v = [" + v + "]");
            if (mWebView != null) {
                mWebView.setVisibility(View.GONE);
                LogUtils.d(TAG, "点击重新加载了");
                mWebView.reload();
            }
        }
    };

    /**
     * Starts the pb_loading animation on the iv_load image of the loading view (state 0).
     */
    private void initLoadingAnimation() {
        ivLoad = stateLayout.getStateView(0).findViewById(R.id.iv_load);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pb_loading);
        ivLoad.startAnimation(animation);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When there is no connection the error view is shown right away; when there is one, the
        // state is left as it is.
        if (!NetStateUtil.isConnected(mContext)) {
            stateLayout.setState(2);
        }

    }

    /**
     * 当前页面是否本应用自己的页面（Config 中各域名都在 company.example 下），只有它们可拿到登录信息
     */
    protected boolean isOwnPage() {
        // The URL is read on the bridge thread, so it is copied into a local before parsing; a
        // null URL or a URL without a host gives false.
        String host = mPageUrl == null ? null : Uri.parse(mPageUrl).getHost();
        // The suffix starts with a dot, so only subdomains match; a host equal to the bare domain
        // returns false.
        return host != null && host.endsWith(".company.example");
    }

    protected StateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * Settings are applied before the clients are installed. The cast throws ClassCastException
     * when the host activity is not a BaseActivityN.
     */
    public void initSetWBView(WebView wb) {
        mWebView = wb;
        setWebView(wb);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebClient());
        ((BaseActivityN) getActivity()).setWebViewBackPressed(wb);
    }

    /**
     * Binds the three title views; the two icon listeners delegate to onClickLeftIv and
     * onClickRightIv, which subclasses can override.
     */
    private void initTitle(ViewGroup titleContainer) {
        leftIv = titleContainer.findViewById(R.id.base_head1_left_iv);
        centerTv = titleContainer.findViewById(R.id.base_head1_center_title_tv);
        rightIv = titleContainer.findViewById(R.id.base_head1_right_iv);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeftIv(v);
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightIv(v);
            }
        });
    }

    /**
     * 初始化View
     *
     * @param contentView
     */
    protected abstract void initView(View contentView);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 内容的Layout资源id
     *
     * @return
     */
    protected abstract int getContentLayoutRes();

    /**
     * 本页是否需要自定义标题（instance: base_head1_title.xml）
     * 使用自定义标题请在 您实现的子类xml文件中include 自定义标题xml，id R.id.frag_wb_base_title_container即可
     *
     * @return 默认需要标题
     */
    protected boolean needTitle() {
        // Default keeps the title bar visible; returning false hides titleContainer in
        // onCreateView.
        return true;
    }

    /**
     * 左侧按钮被点击 WebView可后退时后退，否则关闭Activity
     *
     * @param v
     */
    public void onClickLeftIv(View v) {
        // Same rule as the back key: step back in the WebView history if possible, otherwise
        // finish the host activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * 右侧按钮被点击 右侧按钮是否显示是根据是否需要标题栏和自己实现的标题栏来定的
     *
     * @param v
     */
    public void onClickRightIv(View v) {

    }

    /**
     * 设置中心标题
     */
    public void setTitle(String title) {
        // title must be non-null. A title containing the site name is replaced by a fixed section
        // title and hides the right icon.
        if (title.contains("仁和会计教育官方网站")) {
            rightIv.setVisibility(View.GONE);
            title = "考试资讯";
        }
        if (centerTv != null) {
            centerTv.setText(title);
        }
    }


    /**
     * 处理js调用文件选择后的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request code is ignored here.
        if (requestCode != FILE_CHOOSER_RESULT_CODE) return;

        // Nothing to deliver when no chooser callback is pending, for example after a duplicate
        // result.
        if (uploadMessage == null && uploadMessageAboveL == null) return;


        // null when the picker was cancelled or returned no intent; this value is used only in the
        // single-Uri branch.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                : intent.getData();

        // The multi-Uri callback takes precedence; the single-Uri callback is used only when no
        // array callback is pending.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        // Stays null when the result is not RESULT_OK or there is no intent, and null is what the
        // callback then receives.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as ClipData; each item's Uri fills one slot of the
                // array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData
                                .getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces the clip array. Example: an intent with three clip items
                // and a data string yields a one-element array holding the parsed data string.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is invoked once and then cleared, so the next chooser request can register
        // a new one.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Asks for any openable image through a system chooser; the result returns to onActivityResult
     * under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    // 配置webView实例
    protected void setWebView(WebView webView) {
        // Also stores the view, so setWebView can be used without initSetWBView; it does not
        // install the clients.
        mWebView = webView;
        WebSettings settings = mWebView.getSettings();
        //提高渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 允许使用JS
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 开启内置缩放功能
        settings.setBuiltInZoomControls(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        //支持插件
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Hardware layer on KitKat and later, software layer below; onProgressChanged resets the
        // layer type to none when a load reaches 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Focus lets the WebView take key input and focus inside the page.
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses and resumes the WebView together with the fragment; both calls do nothing once
        // onDestroy has cleared mWebView.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // token must be assigned before isLoginState runs, because that method reads the field.
        token = SPUtils.getString(getContext(), "token");
        loginState = isLoginState();
    }

    @Override
    public void onDestroy() {
        // Dialogs are closed before the activity goes away; exceptions while dismissing are logged
        // and ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog.cancel();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callDialog != null && callDialog.isShowing()) {
            try {
                callDialog.dismiss();
                callDialog.cancel();
                callDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // cleanH5Cache runs while mWebView is still set, because it may call mWebView.clearCache.
        if (mWebView != null) {
            cleanH5Cache();
            // Removes the WebView from its parent before it is destroyed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.stopLoading();
            // Clearing the clients and turning off JavaScript stops callbacks into this fragment
            // during teardown.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.getSettings().setBuiltInZoomControls(false);

            mWebView.setVisibility(View.GONE);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            // Any Throwable from destroy is swallowed so that the rest of onDestroy still runs.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
            mWebView = null;
        }
        super.onDestroy();
        // Drops runnables still queued by the bridge methods and the delayed dialog dismiss, so
        // none of them runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        stateLayout.removeAllViews();
    }

    // 拨打电话对话框
    private void setDialog(final String phone) {
        // The dialog and its views are built on the first call only; later calls just update the
        // number and show it.
        if (callDialog == null) {
            callDialog = new Dialog(getContext(), R.style.call_dialog);
            callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.call_layout, null);
            tv_cancel = layout.findViewById(R.id.tv_cancel);
            tv_sure = layout.findViewById(R.id.tv_sure);
            tv_phone = layout.findViewById(R.id.tv_phone);
            callDialog.setContentView(layout);
            Window window = callDialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
        }
        // show is skipped when the dialog is already up, so a second call only changes the
        // displayed number.
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
        tv_phone.setText(phone);
        callDialog.setCancelable(true);
        // Listeners are reset on every call, so the confirm button always dials the latest phone
        // captured here.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null) {
                    callDialog.dismiss();
                }

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null) {
                    callDialog.dismiss();
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call; a failure to start it, such as no dialer, is ignored.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception ignored) {

                    }
                }
            }
        });
    }

    // 判断用户登录状态
    public boolean isLoginState() {
        // token字段有值则认为是已登录状态
        return !TextUtils.isEmpty(token);

    }

    /**
     * Passes the URL and the raw parameter string to OrderActivity as the extras "postUrl" and
     * "postParms".
     */
    protected void goWebViewPost(String postUrl, String postParms) {
        Bundle bundle = new Bundle();
        bundle.putString("postUrl", postUrl);
        bundle.putString("postParms", postParms);
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 传入url 跳转新的界面
     *
     * @param url
     */
    public void goWebView(String url) {
        // Opens HomeTopicActivity with the URL in the "url" extra; it starts through mContext, so
        // the fragment must be attached.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        LogUtils.d(TAG, "======页面跳转=====" + url);
        mContext.startActivity(intent);
    }

    //弹出框
    private String showCheckEmailPPw() {
        // A new popup and view are built on every call; the old popup references are replaced.
        checkEmailView = LayoutInflater.from(getContext()).inflate(R.layout.ppw_check_email, null);
        checkEmailPpw = new PopupWindow(checkEmailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        checkEmailPpw.setContentView(checkEmailView);
        TextView tvTitle = checkEmailView.findViewById(R.id.tv_title);
        final EditText etEmail = checkEmailView.findViewById(R.id.et_email_input);
        Button bntSendEmail = checkEmailView.findViewById(R.id.btn_send_email);
        // The title text depends on whether the just-inflated input already holds text.
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            tvTitle.setText("请填下邮箱");
            etEmail.setHint("请填写邮箱");
        } else {
            tvTitle.setText("请检查邮箱的有效性");
        }
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // A non-null background is set along with setOutsideTouchable so that touches outside the
        // popup can dismiss it.
        checkEmailPpw.setBackgroundDrawable(new BitmapDrawable());
        checkEmailPpw.setFocusable(true);
        checkEmailPpw.setOutsideTouchable(true);
        checkEmailPpw.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The second setSoftInputMode call replaces the first, so ADJUST_RESIZE is the mode in
        // effect.
        checkEmailPpw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        checkEmailPpw.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // A release above the top edge of the inner content dismisses the popup. Example: content
        // top 300 px, release at y 120 dismisses, release at y 450 keeps it; every touch is
        // consumed.
        checkEmailView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View contentView = checkEmailView.findViewById(R.id.ppw_check_email_root);
                int bottom = contentView.getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < bottom) {
                        checkEmailPpw.dismiss();
                    }
                }
                return true;
            }
        });
        bntSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = UiUtil.getText(etEmail);
                System.out.println("输出的邮件名为" + s);
                // Empty input and input that fails the email pattern both get the same toast and
                // stop here.
                if (TextUtils.isEmpty(s) || !RegexValidateUtil.isEmail(s)) {
                    Toast.makeText(getActivity(), "输入邮箱格式错误，请重新输入正确的邮箱", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("输出的邮件名为" + s);
                    boolean b = !TextUtils.isEmpty(s);
                    boolean email = RegexValidateUtil.isEmail(s);
                    boolean onEmail = b && email;
                    System.out.println("是否是邮件：" + onEmail);

                    // The address is stored under "email", the same key getUserInfo reports to the
                    // page.
                    SPUtils.save(getActivity(), "email", s);
                    System.out.println("是否存入了SP");
                    dialog = new ProgressDialog(getContext());
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setCancelable(false);
                    dialog.setIndeterminate(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle("提示");
                    dialog.setMessage("邮件发送中");
                    dialog.show();
                    // Dismissing the spinner, by timeout or otherwise, also closes the email popup
                    // if it is still showing.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (checkEmailPpw.isShowing()) {
                                checkEmailPpw.dismiss();
                            }
                        }
                    });
                    // Runs the page's sendEmail() script first, then schedules the spinner dismiss
                    // timeout (3000 ms) later.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:sendEmail()");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }, timeout);

                        }
                    });

                }
            }
        });
        // Returns the text present when the popup opened, not what the user types afterwards.
        return etEmail.getText().toString();
    }

    public class JSCallAndroid {
        @JavascriptInterface
        public void refreshQuestionPage() {
            // Posts the plain string event "questionFrgCommitSuccess" to EventBus subscribers,
            // then closes the host activity.
            EventBus.getDefault().post("questionFrgCommitSuccess");
            getActivity().finish();
        }

        @JavascriptInterface
        public void call(final String phone) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setDialog(phone);
                }
            });
        }

        @JavascriptInterface
        public void isTop(boolean isTop) {
            LogUtils.d(TAG, "js--isTop--000---" + isTop);
        }

        @JavascriptInterface
        public String getVersion() {
            // Answers the script synchronously with the app version name.
            return AppUtil.getVersionName(mContext);
        }

        @JavascriptInterface
        public void getTitle(final String title) {
            // Strips markup and decodes entities before posting; for example "A&amp;B" becomes
            // "A&B".
            final String mTitle = Html.fromHtml(title).toString().trim();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTitle(mTitle);
                }
            });
        }

        // 跳转到webView
        @JavascriptInterface
        public void goUrl(final String url) {
            // Opens WebviewActivity with the formatted URL in the "stydu_h5_url" extra.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    bundle.putString("stydu_h5_url", NetConstant.formatUrl(url));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }

        /**
         * Returns false when the user is not logged in (and opens the login screen) or when type
         * is "xz" (the email popup). "st" loads the formatted URL in this WebView, "sp" opens the
         * player, and an empty or unknown type returns true with no action.
         */
        @JavascriptInterface
        public boolean isLogin(final String type, final String url) {
            if (!loginState) {
                mContext.startActivity(new Intent(getActivity(), LoginActivity.class));
                return false;
            }
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("xz")) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showCheckEmailPPw();
                        }
                    });
                    return false;
                } else if (type.equals("st")) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(NetConstant.formatUrl(url));
                        }
                    });
                    return true;
                } else if (type.equals("sp")) {
                    goPolvyPlayerView(url);
                }
            }
            return true;
        }

        @JavascriptInterface
        public String getUserInfo() {//获取用户信息
            // Pages outside isOwnPage get the empty JSON object "{}" instead of stored user data.
            if (!isOwnPage()) return "{}";
            // Builds a JSON object from the SPUtils values for the keys email, username and
            // nickName.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("email", SPUtils.getString(getContext(), "email"));
            map.put("username", SPUtils.getString(getContext(), "username"));
            map.put("nickName", SPUtils.getString(getContext(), "nickName"));
            return new Gson().toJson(map).toString();
        }

        @JavascriptInterface
        public void showHint(final String tip) {//提示框
            // The toast is posted to mHandler because this method runs on the bridge thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    UiUtil.showSingleToast(mContext, tip);
                }
            });
        }

        @JavascriptInterface
        public void advice(String qq) {//QQ咨询

            // The qq argument is appended to the chat URL as it is, without encoding.
            final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url) && !url.equals("")) {
                        // Opens the chat URL when AppUtil reports the chat app as available,
                        // otherwise shows a toast.
                        if (AppUtil.isQQAvailable(mContext)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setAction("android.intent.action.VIEW");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "您的手机暂未安装QQ客户端", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }


        @JavascriptInterface
        public void getAddress(String json, String urlAddr, int type) {
            // The user id is captured here and appended to the order parameters in case 1.
            String user_id = SPUtils.getString(getContext(), "userid");
            String crm_stu_id = SPUtils.getString(getContext(), "crm_stu_id");


            // Selects the JSON shape by type; values other than 1 and 2 match no case and do
            // nothing.
            switch (type) {
                case 1:
                    AddressInfoOne ad = new Gson().fromJson(json, AddressInfoOne.class);

                    final String abc = ad.oid;

                    final String dist = ad.dist;
                    final String tea = ad.teac;
                    final String tea1 = ad.teac;

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The values are concatenated without encoding. Example: oid 7, dist
                            // 2, teac 5, userid 9 gives "oid=7&dist=2&teac=5&=5&userid=9".
                            String postParms = "oid=" + ad.oid + "&dist=" + ad.dist +
                                    "&teac=" + ad.teac + "&=" + ad.teac + "&userid=" + user_id;
                            goWebViewPost(urlAddr, postParms);
                        }
                    });
                    break;
                case 2:
                    final AddressInfoTwo adTwo = new Gson().fromJson(json, AddressInfoTwo.class);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final String standard_id = adTwo.standard_id;//标准id 一个
                            final String stand_price = adTwo.stand_price;//标准id价格 一个
                            final String teacher_id = adTwo.teacher_id;//老师id 多个

                            final String product_type_id = adTwo.product_type_id;//商品id类型
                            final String school_id = adTwo.school_id;//校区id

                            final String use_points = adTwo.use_points;//是否使用积分
                        }
                    });
                    break;

            }
        }

        @JavascriptInterface
        public void aliPay(String json) {
            // When the payment app is present, the JSON is parsed and handed to PayPop on the
            // bridge thread; only the fallback toast is posted.
            if (AppUtil.checkAliPayInstalled(mContext)) {
                PayInfo1 p = new Gson().fromJson(json, PayInfo1.class);
                PayPop.getInstance().goPayPop(mContext, mContext, p);

            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UiUtil.showSingleToast(mContext, "亲，您未安装支付宝，不能支付哦");
                    }
                });
            }
        }

        @JavascriptInterface
        public void closeCurrentPage() {
            // Finishes the host activity directly from the bridge thread.
            getActivity().finish();
        }

        @JavascriptInterface
        public void login() {
        }

    }


    /**
     * Routes navigation inside this WebView, hands tel: links to the dialer, and adjusts the title
     * icon from the requested URLs.
     */
    public class MyWebClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            LogUtils.d(TAG, "onReceivedError===" + errorCode);
            try {
                webView.stopLoading();
                webView.clearView();
                mWebView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stateLayout.setState(2);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Recorded at the start of every navigation, so isOwnPage judges the page now loading
            // rather than the previous one.
            mPageUrl = s;

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            LogUtil.d("WBFragment0", "---加载成功--url:" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtil.d("WBFragment0", "测试--url---" + url);
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            LogUtils.d(TAG, "测试--shouldOverrideUrlLoading------");

            String url = null;
            // On Lollipop and later the URL comes from request.getUrl(); the else branch falls
            // back to the request's toString.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                webView.loadUrl(url);
            }
            return true;
        }

        /**
         * Runs off the main thread for each resource request, so icon changes are posted; the
         * request itself is passed on unchanged to super.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            try {
                String url = request.getUrl().toString();
                // Checks run in this order and are posted in the same order, so the last match
                // wins. Example: a URL containing both coupon fragments ends with the icon GONE.
                if (url.contains(NetConstant.getmCourseUrl())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rightIv.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                if (url.contains(NetConstant.COUPON_URL())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rightIv.setImageResource(R.drawable.shuoming);
                            rightIv.setVisibility(View.VISIBLE);
                        }
                    });
                }
                if (url.contains(NetConstant.COUPON_DETAIL_URL())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rightIv.setVisibility(View.GONE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "拦截url--e-" + e.toString());
            }
            return super.shouldInterceptRequest(view, request);
        }
    }


    /**
     * Captures the page's file-chooser callbacks and opens the image picker; the picker result
     * returns through onActivityResult.
     */
    public class MyWebChromeClient extends WebChromeClient {

        // 3.0++
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The openFileChooser variants all store the single-Uri callback and open the same
            // image picker.
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        // 3.0--
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        // 4.1++
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        // Android 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this callback will be invoked later from
            // onActivityResultAboveL.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;

        }

        //同步加载title
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            // Either of the two error-page titles hides the WebView; any other title shows it,
            // which undoes the hide from reInitDataOcl or onReceivedError.
            if (TextUtils.equals(s, "网页无法打开") || TextUtils.equals(s, "找不到网页")) {
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants four times the space requested. Example: 1,000,000 bytes needed gives a quota
            // of 4,000,000.
            quotaUpdater.updateQuota(spaceNeeded * 4);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // At 100 the layer type is reset to none and the spinner dismissed; any lower value
            // calls createLoadDialog, which reuses one dialog.
            if (i == 100) {
                LogUtils.d(TAG, "---加载完--");
                if (mWebView != null) {
                    mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } else {
                LogUtils.d(TAG, "---加载中--");
                createLoadDialog();
            }
        }
    }

    /**
     * Creates the dialog once and reuses it; style, message and show are applied on every call.
     */
    public void createLoadDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    // 创建一个新的WebView
    protected WebView createWebView() {
        // Built on the application context with match-parent frame parameters; the caller adds it
        // to a layout and passes it to initSetWBView.
        WebView x5WebView = new WebView(mContext.getApplicationContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        x5WebView.setLayoutParams(params);
        return x5WebView;
    }

    /**
     * 统一给web网址补充get参数
     *
     * @param url 未添加get参数的url
     * @return 添加get参数后的url
     */
    protected String appendGetParams2WebUrl(String url) {
        // 仅对课程和首页域名下的资源拼接应用版本
        if (url.contains(NetConstant.getmCourseUrl()) || url.contains(NetConstant.getmHomeUrl())) {
            // Example, with V as the version name: a URL without "?" gets "?version=V", and one
            // with "?x=1" gets "&version=V". URLs outside the two domains are returned unchanged.
            return url + (url.contains("?") ? "&" : "?") + "version=" + AppUtil.getVersionName(mContext);
        } else {
            return url;
        }
    }


    // 添加webHeader
    protected Map<String, String> addH5Header() {
        // "time" is the current epoch time in milliseconds; the other values come from SPUtils and
        // AppUtil at call time.
        Map<String, String> header = new HashMap<>();
        header.put("time", Long.toString(System.currentTimeMillis()));
        header.put("token", SPUtils.getString(mContext, "token"));
        header.put("uid", SPUtils.getString(mContext, "userid"));
        header.put("mobile", SPUtils.getString(mContext, "username"));
        header.put("mobileType", "android");
        header.put("appVersion", AppUtil.getVersionName(mContext));
        header.put("appFrom", "3");
        header.put("sysVersion", AppUtil.getAndroidVersion());
        header.put("deviceType", AppUtil.getModel());
        return header;
    }

    // 把登录cookie同步给WebView
    public void synCookies(Context context, String url) {
        // The sync manager instance must exist before getInstance is used; the stored
        // "login_cookie" string is set for the given URL and then synced.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, SPUtils.getString(MyApp.instance, "login_cookie").toString());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 是否存在H5缓存
     */
    public boolean isExistsWBCache() {
        // true only when setWebCache has set a path, the path exists and File.length reports more
        // than zero.
        if (!TextUtils.isEmpty(appCaceDir)) {
            File cachePath = new File(appCaceDir);
            if (cachePath.exists() && cachePath.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置H5缓存策略
     *
     * @param wb        WebView
     * @param cache     是否需要缓存
     * @param cacheFile 缓存目录名
     */
    public void setWebCache(WebView wb, boolean cache, String cacheFile) {
        // Stores the view even when cache is false; all cache settings, including appCaceDir, are
        // applied only when cache is true.
        mWebView = wb;
        WebSettings webSettings = mWebView.getSettings();
        if (cache) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式，缓存模式有五种，在此不一一详述
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true); // 设置可以访问文件
            webSettings.setLoadsImagesAutomatically(true); // 设置是否加载图片
            webSettings.setAppCacheMaxSize(819200L); // 设置缓存大小
            webSettings.setDomStorageEnabled(true);// 开启DOM storage API功能
            webSettings.setDatabaseEnabled(true); // 开启db storage API功能
            // Uses a separate private directory, with the suffix "_db", for the database path; for
            // example "course" gives directories for "course" and "course_db".
            String cacheDirPath = getContext().getApplicationContext().getDir(cacheFile + "_db", Context.MODE_PRIVATE).getPath();
            appCaceDir = getContext().getApplicationContext().getDir(cacheFile, Context.MODE_PRIVATE).getPath();
            File file = new File(appCaceDir);
            // mkdir creates the directory only when getDir has not already left one in place.
            if (!file.exists()) {
                file.mkdir();
            }
            LogUtils.d(TAG, "cachePath==" + appCaceDir);
            webSettings.setDatabasePath(cacheDirPath);
            webSettings.setAppCachePath(appCaceDir);
            webSettings.setAppCacheEnabled(true); // 开启Application Caches功能
        }
    }

    /**
     * 清除业务相关的H5缓存
     */
    public void cleanH5Cache() {
        // Runs from onDestroy. The cache is cleared only when the directory is older than
        // CACHE_TIME by lastModified. Example: 3 h old is 10,800,000 ms > 7,200,000, so it is
        // cleared; 1 h old is kept.
        if (!TextUtils.isEmpty(appCaceDir)) {
            File cachePath = new File(appCaceDir);
            LogUtils.d(TAG, "cachePathSize1====" + cachePath.length());
            if (cachePath.exists() && System.currentTimeMillis() - cachePath.lastModified() > CACHE_TIME) { // 目录存在并且超过2小时 才删除缓存
                LogUtils.d(TAG, "cachePathSize2====" + cachePath.length());
                FileUtil.clearWebViewCache(mContext, appCaceDir);
                LogUtils.d(TAG, "cachePathSize3====" + cachePath.length());
                if (mWebView != null) {
                    // The WebView's own cache is cleared together with the directory, but only
                    // when mWebView is still set.
                    mWebView.clearCache(true);
                }
            }
        }
    }

    /**
     * Two hours in milliseconds: 2 × 3600 × 1000 = 7,200,000.
     */
    private static final long CACHE_TIME = 2 * 3600 * 1000;
    /**
     * Empty until setWebCache runs; while it is empty, isExistsWBCache returns false and
     * cleanH5Cache does nothing.
     */
    public String appCaceDir = "";// H5 缓存路径

    /**
     * p must contain '?'. The part before it is the video id and the part after it is the title.
     * Example: "abc?Lesson" gives id "abc" and title "Lesson"; with "a?b?c" the title is "b".
     */
    private void goPolvyPlayerView(String p) {
        //保利威
        String urlPolvy = p.split("[?]")[0];
        String title = p.split("[?]")[1];
        LogUtils.d(TAG, "分割字符--------urlVideo==" + urlPolvy + "----title---" + title);
        IjkVideoActicity.intentTo1(mContext,
                IjkVideoActicity.PlayMode.landScape, IjkVideoActicity.PlayType.vid, urlPolvy, false, title, 99, false);
    }


    /**
     * Created with the fragment on the thread that built it and used to run posted bridge work;
     * the what == 1 message dismisses progressDialog. onDestroy clears its queue.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public String postData = "";
    /**
     * Delay in milliseconds before the email spinner is dismissed if it is still showing.
     */
    private long timeout = 3000;

    private void choosePicture() {
    }
}
