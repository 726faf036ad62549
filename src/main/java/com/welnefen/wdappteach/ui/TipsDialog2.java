/*
 * Shows the same styled message dialog as TipsDialog, but with a visible, labelled cancel button
 * next to the confirm button and the close icon. The layout is built in onCreate when the dialog
 * is first shown. Each of the three controls closes the dialog and calls its own listener method,
 * so the caller can tell the cancel button from the close icon. The listener must be set through
 * setClicklistener before any click.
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

public class TipsDialog2 extends Dialog {

    private String message;
    private String confirmButtonText;
    private String cacelButtonText;
    private Context context;
    private ClickListenerInterface clickListenerInterface;


    public TipsDialog2(Context context, String message, String confirmButtonText,String cacelButtonText) {
        super(context, R.style.TipsDialog);
        this.context = context;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        // Label for the second text button, which this dialog keeps visible.
        this.cacelButtonText = cacelButtonText;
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
        // Unlike TipsDialog, the cancel button stays visible and shows cacelButtonText.
        cacelBt.setText(cacelButtonText);

        //设置监听
        positiveButton.setOnClickListener(new clickListener());
        cacelIv.setOnClickListener(new clickListener());
        // All three controls share one listener class that tells them apart by view id.
        cacelBt.setOnClickListener(new clickListener());

        //设置dialog宽度
        Window win = this.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 85% and height 25% of the screen, truncated to whole pixels: on a 1080×1920
        // screen that gives 918×480.
        layoutParams.width  = (int) (d.widthPixels * 0.85);
        layoutParams.height = (int) (d.heightPixels * 0.25);
        win.setAttributes(layoutParams);
    }

    /**
     * 设置点击监听
     */
    public void setClicklistener(TipsDialog2.ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

    private void dismissDialog(){
        if (isShowing()){
            // cancel() also triggers any OnCancelListener set on the Dialog, not only dismissal.
            this.cancel();
        }
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismissDialog();
            // Each id maps to exactly one callback: the confirm button to doConfirm, the close
            // icon to doCancelIv, and the cancel button to doCancelBt.
            switch (v.getId()) {
                case R.id.tips_positiveButton:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.tips_cancel_iv:
                    clickListenerInterface.doCancelIv();
                    break;
                case R.id.tips_cancelButton:
                    clickListenerInterface.doCancelBt();
                    break;
            }
        }
    }

    /**
     * One method per control, so the close icon and the cancel button can lead to different
     * actions.
     */
    public interface ClickListenerInterface{
        void doConfirm();
        void doCancelIv();
        void doCancelBt();
    }
}
