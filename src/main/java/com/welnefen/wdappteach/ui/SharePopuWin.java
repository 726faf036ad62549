/*
 * Provides a PopupWindow form of the share panel. It inflates ppw_share, lets the caller's
 * listener handle the three platform rows, and closes itself on cancel or on a tap above the
 * panel. The window is full width, fits its content height, is focusable and animates with the
 * anim_ppw_bottombar style, while the caller decides where to show it.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welnefen.wdappteach.R;

public class SharePopuWin extends PopupWindow {

    private View mShareView;
    private LinearLayout qqLly;
    private LinearLayout weiboLly;
    private LinearLayout weixinLly;
    private Button cancelLly;

    /**
     * itemsOnClick may be null; then the platform rows get no listener, and only cancel and taps
     * above the panel do anything.
     */
    public SharePopuWin(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mShareView = inflater.inflate(R.layout.ppw_share, null);
        qqLly = (LinearLayout) mShareView.findViewById(R.id.ppw_share_qq_lly);
        weixinLly = (LinearLayout) mShareView.findViewById(R.id.ppw_share_weixin_lly);
        weiboLly = (LinearLayout) mShareView.findViewById(R.id.ppw_share_weibo_lly);
        cancelLly = (Button) mShareView.findViewById(R.id.ppw_share_cancel_btn);
        //取消按钮
        cancelLly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮事件
        if (itemsOnClick != null) {
            qqLly.setOnClickListener(itemsOnClick);
            weixinLly.setOnClickListener(itemsOnClick);
            weiboLly.setOnClickListener(itemsOnClick);
        }
        //设置弹出窗体的View
        this.setContentView(mShareView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置弹出窗体是可点击的
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // update() applies the flags set so far to the window, which only has an effect if it is
        // already showing.
        this.update();
        //设置弹出动画
        this.setAnimationStyle(R.style.anim_ppw_bottombar);
        //设置弹出背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //mShareView监听触屏事件
        mShareView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // y is relative to mShareView, so lifting the finger above the top of
                // ppw_share_layout dismisses the window: with the panel at 500 px, a release at
                // y=300 closes it. Every touch is consumed.
                int height = mShareView.findViewById(R.id.ppw_share_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
}
