/*
 * Wraps each subclass's content layout under an optional title bar that has a left icon, centered
 * text and a right icon. onCreateView inflates the shell once and caches it in rootView. It then
 * inflates getContentLayoutRes() into the container and calls initTitle, initView and initData in
 * that order, so the subclass hooks see a finished title bar. mContext is set in onAttach, and the
 * finish and window-dimming helpers cast it to Activity, so they assume the host is an Activity.
 */
package com.welnefen.wdappteach.fragment1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.Gson;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.utils.LogUtil;

/**
 * @Description:Fragment的基类1 增加顶部栏
 */

public abstract class BaseFragment1 extends Fragment {
    /**
     * Set in onAttach, so anything that reads it before the fragment is attached gets null.
     */
    protected Context mContext;
    private ViewGroup titleContainer;
    private View rootView;
    private FrameLayout containerView;
    private ImageView leftIv;
    private TextView centerTv;
    private ImageView rightIv;

    /**
     * Creates one Gson on the first call and returns that same instance on later calls.
     */
    public Gson getSingleGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    private Gson mGson;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is built only while rootView is null, so if the view is requested again the
        // same tree is returned and initView and initData run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_fragment1, container, false);
            containerView = rootView.findViewById(R.id.fragment_base_container);//界面内容父布局
            // Attaching with true puts the content directly inside containerView, which is then
            // handed to initView so subclasses look up views within the content area.
            LayoutInflater.from(mContext).inflate(getContentLayoutRes(), containerView, true);//添加进父布局
            initTitle();
            initView(containerView);
            initData();
        }
        return rootView;
    }
    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleContainer = rootView.findViewById(R.id.fragment_base_title_container);//标题root父布局
        // The title views are still looked up and wired when the bar is hidden, so the title
        // setters keep working without a null crash.
        titleContainer.setVisibility(needTitle() ? View.VISIBLE : View.GONE);
        leftIv = titleContainer.findViewById(R.id.base_head1_left_iv);
        centerTv = titleContainer.findViewById(R.id.base_head1_center_title_tv);
        rightIv = titleContainer.findViewById(R.id.base_head1_right_iv);

        // Clicks go through overridable hooks, so subclasses change what the icons do without
        // replacing the listeners.
        leftIv.setOnClickListener((view) -> onClickLeftIv(view));
        rightIv.setOnClickListener((view) -> onClickRightIv(view));
    }

    /**
     * 左侧图标点击回调
     * 默认实现的是关闭当前activity
     */
    protected void onClickLeftIv(View view) {
        ((Activity) mContext).finish();
    }
    /**
     * 右侧图标的点击事件，子类实现需要的功能
     */
    protected void onClickRightIv(View view) {

    }

    /**
     * Like the other title setters, this does nothing until onCreateView has run initTitle,
     * because the views are null before then.
     */
    public void setTitle(String title) {
        if (centerTv != null) centerTv.setText(title);
    }
    /**
     * 设置右侧图标显示隐藏
     *
     * @param visible 可见
     */
    public void setRightIvVisible(boolean visible) {
        if (rightIv != null) rightIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * 设置标题栏中间文字是否显示
     *
     * @param visible 可见
     */
    public void setCenterTvVisible(boolean visible) {
        if (centerTv != null) centerTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * 设置左侧图标是否显示
     *
     * @param visible 可见
     */
    public void setLeftIvVisible(boolean visible) {
        if (leftIv != null) leftIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右侧显示的图标
     *
     * @param resId 资源id
     */
    public void setRightIvDrawable(int resId) {
        if (rightIv != null) rightIv.setImageResource(resId);
    }
    /**
     * 是否需要标题栏
     */
    protected boolean needTitle() {
        return true;
    }
    //判断登录状态
    public boolean isLoginState() {
        // Returns true when the stored "token" preference is empty or missing, and false when a
        // token exists; the log prints only "***" in place of the token.
        String mToken = SPUtils.getString(mContext, "token");
        LogUtil.d("BaseFragment", "isLoginState=====mToken==" + (TextUtils.isEmpty(mToken) ? "" : "***"));
        return TextUtils.isEmpty(mToken) ? true : false;
    }

    /**
     * Restores the host window to full opacity and undoes enterWindBackgroundAlpha, which dims it
     * to 0.4.
     */
    public void exitWindBackgroundAlpha() {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void enterWindBackgroundAlpha() {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 初始化view
     */
    protected abstract void initView(View view);

    /**
     * 添加View布局
     */
    protected abstract int getContentLayoutRes();

    /**
     * 加载数据
     */
    protected abstract void initData();

}
