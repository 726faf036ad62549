/*
 * Shows a styled message dialog with one confirm button and a close icon, sized relative to the
 * screen. The layout is built in onCreate, which Android runs when the dialog is first shown, so
 * the message and button text given to the constructor are what appear. Either control closes the
 * dialog and then calls the matching method of the listener passed to setClicklistener, which must
 * be set before the user can click.
 */
package com.welnefen.wdappteach.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnefen.wdappteach.R;

public class TipsDialog extends Dialog {

    private String message;
    private String confirmButtonText;
    private String cacelButtonText;
    private Context context;
    /**
     * Receives the confirm and cancel callbacks; it is read only when a control is clicked.
     */
    private ClickListenerInterface clickListenerInterface;


    public TipsDialog(Context context, String message, String confirmButtonText) {
        super(context, R.style.TipsDialog);
        this.context = context;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        //获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(context);
        //填充布局
        View layout = inflater.inflate(R.layout.tips_dialog, null);

        //将填充得到的布局设置给Dialog
        setContentView(layout);

        //获取布局中的控件
        TextView tv_message = (TextView) layout.findViewById(R.id.tips_dialog_message);
        TextView positiveButton = (TextView) layout.findViewById(R.id.tips_positiveButton);
        ImageView cacelIv = (ImageView) layout.findViewById(R.id.tips_cancel_iv);
        TextView cacelBt = (TextView)layout.findViewById(R.id.tips_cancelButton);

        //设置显示内容
        tv_message.setText(message);
        positiveButton.setText(confirmButtonText);
        // The layout's second text button is hidden here, which leaves the close icon as the only
        // cancel control.
        cacelBt.setVisibility(View.GONE);

        //设置监听
        positiveButton.setOnClickListener(new clickListener());
        cacelIv.setOnClickListener(new clickListener());

        //设置dialog宽度
        Window win = this.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 90% and height 26% of the screen, truncated to whole pixels: on a 1080×1920
        // screen that gives 972×499.
        layoutParams.width  = (int) (d.widthPixels * 0.9);
        layoutParams.height = (int) (d.heightPixels * 0.26);
        win.setAttributes(layoutParams);
    }

    /**
     * 设置点击监听
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

    private void dismissDialog(){
        if (isShowing()){
            // cancel() is used rather than dismiss(), so any OnCancelListener registered on the
            // Dialog also runs.
            this.cancel();
        }
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The dialog is closed before the callback runs, so the callback sees it already gone.
            dismissDialog();
            // Dispatches by view id; only the two views wired in init can reach this switch.
            switch (v.getId()) {
                case R.id.tips_positiveButton:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.tips_cancel_iv:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }

    public interface ClickListenerInterface{
        public abstract void doConfirm();
        public abstract void doCancel();
    }
}
