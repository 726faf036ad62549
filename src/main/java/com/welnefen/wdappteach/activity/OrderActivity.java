/*
 * Displays the activity_order layout with no data loading or listeners. initData and setListener
 * are left empty.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;

import com.welnefen.wdappteach.R;

public class OrderActivity extends BaseActivityN {


    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
