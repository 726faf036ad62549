/*
 * Opens a bottom popup that shows an order's name and price and offers an Alipay button and a
 * cancel button. goPayPop can be called from any thread; it posts the popup's creation to the
 * activity's UI thread. The pay button first dismisses the popup, then passes aliPay's
 * resultStatus to onPayResult. onPayResult opens PaySuccessActivity for "9000" and shows a
 * not-finished toast for every other status. The class keeps no per-order state, so the shared
 * instance only gives callers one access point.
 */
package com.welnefen.wdappteach.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnefen.wdappteach.activity.PaySuccessActivity;
import com.welnefen.wdappteach.bean.PayInfo1;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * The payment choice popup opened by the page's aliPay call: shows the order and pays it with
 * Alipay. PaySuccessActivity opens only when the payment answers paid.
 */
public class PayPop {
    /**
     * Alipay's resultStatus for a finished payment.
     */
    private static final String ALIPAY_PAID = "9000";
    /**
     * Alipay's resultStatus for a payment the user did not finish.
     */
    private static final String ALIPAY_UNPAID = "6001";

    /**
     * Holds no fields of its own; the order travels in the arguments of each call.
     */
    private static PayPop instance;

    public static synchronized PayPop getInstance() {
        if (instance == null) {
            instance = new PayPop();
        }
        return instance;
    }

    /**
     * May be called from the page's JavaScript thread; the popup is shown on the UI thread.
     */
    public void goPayPop(final Activity context, final Activity activity, final PayInfo1 payInfo) {
        // Missing order data or a finishing activity ends the call without any message.
        if (payInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // context hosts the popup, while activity receives the result and starts
                // PaySuccessActivity.
                new PayWindow(context, activity, payInfo).showPopupWindow();
            }
        });
    }

    /**
     * Stand-in for the Alipay SDK's payment call (Alipay is a billing service that can't be had
     * here): it always answers unpaid.
     */
    private static String aliPay(Activity activity, PayInfo1 payInfo) {
        // Whatever this returns is compared with ALIPAY_PAID in onPayResult.
        return ALIPAY_UNPAID;
    }

    private static void onPayResult(Activity activity, PayInfo1 payInfo, String resultStatus) {
        if (!ALIPAY_PAID.equals(resultStatus)) {
            ToastUtils.showShort("支付未完成");
            return;
        }
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        // An empty order URL falls back to NetConstant's pay-success address.
        intent.putExtra("pay_success_key", TextUtils.isEmpty(payInfo.url) ? NetConstant.PAY_SUCCESS_URL() : payInfo.url);
        // Example: orderNumber 1234 gives the post body "orderNumber=1234".
        intent.putExtra("pay_success_post_params_key", "orderNumber=" + payInfo.orderNumber);
        activity.startActivity(intent);
    }

    private static class PayWindow extends BasePopupWindow {
        private TextView tvName;
        private TextView tvPrice;
        private Button btnAliPay;
        private Button btnCancel;

        PayWindow(Activity context, final Activity activity, final PayInfo1 payInfo) {
            super(context);
            setPopupGravity(Gravity.BOTTOM);
            // Uses the views that onCreateContentView created.
            tvName.setText(payInfo.cpPayName);
            tvPrice.setText("￥" + payInfo.cpPrice);
            btnAliPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed before payment starts, so a second tap cannot start a
                    // second payment from it.
                    dismiss();
                    onPayResult(activity, payInfo, aliPay(activity, payInfo));
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public View onCreateContentView() {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // 16 dp in pixels, e.g. 32 px at density 2.0. The cast truncates any fraction.
            int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(getContext());
            title.setText("选择支付方式");
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            tvName = new TextView(getContext());
            tvName.setTextColor(Color.DKGRAY);
            tvPrice = new TextView(getContext());
            tvPrice.setTextColor(Color.RED);
            btnAliPay = new Button(getContext());
            btnAliPay.setText("支付宝支付");
            btnCancel = new Button(getContext());
            btnCancel.setText("取消");
            root.addView(title);
            root.addView(tvName);
            root.addView(tvPrice);
            root.addView(btnAliPay);
            root.addView(btnCancel);
            return root;
        }
    }
}
