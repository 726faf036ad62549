/*
 * Displays the activity_pay_success layout only. Both hooks from BaseActivityN are empty, so
 * nothing is loaded and no clicks are handled.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;

import com.welnefen.wdappteach.R;

public class PaySuccessActivity extends BaseActivityN {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
