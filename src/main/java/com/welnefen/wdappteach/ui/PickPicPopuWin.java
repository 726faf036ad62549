/*
 * Builds a bottom popup with take-photo, pick-from-gallery and cancel buttons, inflated from
 * ppw_pick_pic at full width and content height. The caller's click listener is shared by all
 * three buttons, so it must tell them apart by view id. A touch listener on the content closes the
 * popup when a tap is released above the button panel.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.welnefen.wdappteach.R;

public class PickPicPopuWin extends PopupWindow{

    private View mSelectPicView;

    private Button btn_take_photo, btn_pick_photo, btn_cancel;

    public PickPicPopuWin(Context context, View.OnClickListener itemsOnClick){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectPicView = inflater.inflate(R.layout.ppw_pick_pic, null);
        //拍照
        btn_take_photo = (Button) mSelectPicView.findViewById(R.id.take_camera__btn);
        //相册选择图片
        btn_pick_photo = (Button) mSelectPicView.findViewById(R.id.pick_gallery__btn);
        //取消按钮
        btn_cancel = (Button) mSelectPicView.findViewById(R.id.pick_pic_cancel_btn);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听
        if(itemsOnClick != null){
            btn_pick_photo.setOnClickListener(itemsOnClick);
            btn_take_photo.setOnClickListener(itemsOnClick);
            btn_cancel.setOnClickListener(itemsOnClick);
        }
        //设置SelectPicPopupWindow的VIEW
        this.setContentView(mSelectPicView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.update();
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_ppw_bottombar);
        // An empty drawable gives the window a non-null background, which PopupWindow needs before
        // it will dismiss on outside touches and the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        //mSelectPicView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mSelectPicView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of the button panel within the content view; with the panel top at 600
                // px, a release at y = 300 lands in the empty area above it and dismisses.
                int height = mSelectPicView.findViewById(R.id.ppw_select_pic_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the content view, not only the
                // dismissing release.
                return true;
            }
        });

    }

}
