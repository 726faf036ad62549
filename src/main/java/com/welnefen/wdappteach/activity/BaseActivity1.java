/*
 * Base for screens sharing a title bar with a back button, a title, a right text button and a
 * right image button. initHeader must be called once the layout is set. It finds these views,
 * sends back clicks to onClickLeft (finish by default), sends both right controls to onClickRight
 * (empty by default), and hides the right text. The setters check for null views, so calls made
 * before initHeader do nothing. It also forces fade transitions and can dim or restore the window.
 */
package com.welnefen.wdappteach.activity;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnefen.wdappteach.R;

public abstract class BaseActivity1 extends BaseActivityN {


    protected static final String TAG = "BaseActivity1";
    private RelativeLayout titleBarView;

    // 返回按钮
    private View leftBtn;
    // 顶部名称
    private TextView titltTv;
    // 顶部右侧名称
    private TextView rightTv;
    // 标题栏
    private View titlebar;

    private ImageButton ibShare;

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Every id except rly_base_title_bar must exist in the layout, because listeners are set on
     * the found views without a null check.
     */
    protected void initHeader() {
        this.titleBarView = (RelativeLayout) this
                .findViewById(R.id.rly_base_title_bar);

        leftBtn = findViewById(R.id.ib_back);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeft();
            }
        });
        rightTv = (TextView) findViewById(R.id.tv_right);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });
        titltTv = (TextView) findViewById(R.id.tv_title);

        ibShare = (ImageButton) findViewById(R.id.ib_share);
        // The image button and the right text both call onClickRight, so a subclass receives the
        // same call from either control.
        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });

        // The right text button starts hidden; a subclass shows it with setRightBtnVisible(true).
        setRightBtnVisible(false);

    }


    // 返回按钮事件
    protected void onClickLeft() {
        finish();
    }

    // 右侧按钮事件
    protected void onClickRight() {
    }

    /**
     * 显示或隐藏返回按钮
     *
     * @param visible
     */
    public void setLeftBtnVisible(Boolean visible) {
        if (leftBtn != null) {
            if (visible) {
                leftBtn.setVisibility(View.VISIBLE);
            } else {
                leftBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示或隐藏文字按钮(默认情况下隐藏)
     *
     * @param visible
     */
    public void setRightBtnVisible(Boolean visible) {
        if (rightTv != null) {
            if (visible) {
                rightTv.setVisibility(View.VISIBLE);
            } else {
                rightTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示或隐藏图片按钮
     *
     * @param visible
     */
    public void setRightIBVisible(Boolean visible) {
        if (ibShare != null) {
            if (visible) {
                ibShare.setVisibility(View.VISIBLE);
                // Sets the background alpha to 200 out of 255, so it draws slightly see-through.
                ibShare.getBackground().setAlpha(200);
            } else {
                ibShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题名称
     *
     * @param title
     */
    public void setTitle(String title) {
        if (titltTv != null) {
            if (titltTv != null) {
                titltTv.setText(title);
            }
        }
    }

    /**
     * 设置右侧标题文字
     *
     * @param title
     */
    public void setRtTitle(String title) {
        if (rightTv != null) {
            rightTv.setText(title);
        }
    }

    /**
     * 设置顶部题目栏背景
     *
     * @param resId
     */
    public void setTitleBarBackground(int resId) {
        if (titleBarView != null) {
            titleBarView.setBackgroundResource(resId);
        }
    }

    /**
     * 设置窗口背景透明度(变亮)
     */
    public void getNormalWindBackground() {
        // Window alpha 1 draws the window fully opaque again after getDarkWindBackground.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置窗口背景透明度(变暗)
     */
    public void getDarkWindBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha 0.4 draws the whole window at 40% opacity; getNormalWindBackground undoes
        // it.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




}
