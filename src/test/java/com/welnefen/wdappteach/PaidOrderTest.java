package com.welnefen.wdappteach;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.welnefen.wdappteach.activity.PaySuccessActivity;
import com.welnefen.wdappteach.bean.PayInfo1;
import com.welnefen.wdappteach.pay.PayPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A paid answer from the payment service opens the pay-success page. The payment stand-in answers unpaid; only
 * this test's shadow makes it answer paid. Shadowing the app's class needs its package instrumented, which gives this
 * class a sandbox of its own, where the replacement backend can't listen again: nothing here needs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PaidOrderTest.PaidAlipay.class, WebPageBridgeTest.PostRecordingWebView.class},
        instrumentedPackages = "com.welnefen.wdappteach.pay")
public class PaidOrderTest {

    @Implements(value = PayPop.class, isInAndroidSdk = false)
    public static class PaidAlipay {
        @Implementation
        protected static String aliPay(Activity activity, PayInfo1 payInfo) {
            return "9000";
        }
    }

    @Test
    public void aPaidAnswerOpensThePaySuccessPageWithTheOrder() {
        PaySuccessActivity paid = WebPageBridgeTest.opened(WebPageBridgeTest.payFromThePage(), PaySuccessActivity.class);
        View web = ((ViewGroup) paid.findViewById(R.id.frag_rootView_notice_content)).getChildAt(0);
        assertEquals("http://oapp.company.example//ol/order/pay_success", WebPageBridgeTest.posted(web).postedUrl);
        assertEquals("orderNumber=NO2024031801", WebPageBridgeTest.posted(web).postedForm);
    }
}
