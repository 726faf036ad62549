/*
 * Popup base sized to the screen width that inflates a shared layout with a content area, a bottom
 * button bar and a tap-to-close area. The constructor only configures the window; initComp binds
 * the views and then calls addPopContentView so subclasses can fill addContentView. initListener
 * relies on popBottomView being bound, so it must follow initComp. Results go back through an
 * optional PopCallBack.
 */
package com.welnefen.wdappteach.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnefen.wdappteach.R;

/**
 * popwindow 基类
 * 最基层的popwindow的基类
 *
 */

public abstract class BasePopWindow extends PopupWindow implements InitBase {
    protected Activity activity;
    /**
     * Optional; stays null until setPopCallBack is called.
     */
    protected PopCallBack popCallBack;

    protected Context context;
    protected LayoutInflater inflater;
    protected View baseConentView;//    PopWindows的布局View
    protected LinearLayout baseContentLayout;
    protected LinearLayout addContentView;//    子类添加的View
    protected LinearLayout bottomLayout;
    protected TextView leftBtn;
    protected TextView rightBtn;
    protected View popBottomView;

    //    如果想让子类自定义背景，可以在构造方法里，设置背景，而不是设置baseConentView.setBackground
    //    这样可以更具灵活先，PopWindow背景透明的效果
    public BasePopWindow(Activity mActivity) {
        this.activity = mActivity;
        this.context = mActivity;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();
        int screenwidth = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        baseConentView = inflater.inflate(R.layout.view_base_popwindow_layout, null);
        setContentView(baseConentView);
        setWidth(screenwidth);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
//        点击非popwindow区域的时候窗口销毁
        setOutsideTouchable(true);
        update();
        // A background drawable is set so the outside-touch setting above can dismiss the window;
        // older platform versions ignore outside touches on a popup without one.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Must run after construction and before initListener or setBaseContentLayoutBg, which both
     * use views bound here.
     */
    @Override
    public void initComp() {
        baseContentLayout = (LinearLayout) baseConentView.findViewById(R.id.pop_base_content_layout);
        addContentView = (LinearLayout) baseConentView.findViewById(R.id.pop_add_content_layout);
        bottomLayout = (LinearLayout) baseConentView.findViewById(R.id.pop_base_dialog_bottom_layout);
        leftBtn = (TextView) baseConentView.findViewById(R.id.pop_base_cancel_btn);
        rightBtn = (TextView) baseConentView.findViewById(R.id.pop_base_sure_btn);
        popBottomView = baseConentView.findViewById(R.id.pop_bottom_view);
        // Runs last so the subclass hook can use every view bound above.
        addPopContentView();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Tapping the area below the content dismisses the popup.
        popBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * 这个方法可以处理一些基类没有处理的事件
     */
    protected abstract void addPopContentView();

    /**
     * popWindow回调设计原则
     * 1.如果是处理一些列是，则可以微数据流回调
     * 2.如果只是处理单个数据，就单纯的回调
     *
     * @param <T>
     */
    public interface PopCallBack<T> {
        /**
         * T is the payload the popup passes back; the raw-typed setter accepts any PopCallBack.
         */
        void callBackData(T data);
    }

    public void setPopCallBack(PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }

    /**
     * 设置baseContentLayout做背景色
     *
     * @param id
     */
    public void setBaseContentLayoutBg(int id) {
        baseContentLayout.setBackgroundResource(id);
    }
}
