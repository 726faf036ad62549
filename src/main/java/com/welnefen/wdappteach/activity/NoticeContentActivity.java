/*
 * Shows the activity_notice_content2 layout only. initData and setListener are empty, so the
 * screen loads no data and handles no clicks.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;

import com.welnefen.wdappteach.R;

/**
 * 通知详细
 */
public class NoticeContentActivity extends BaseActivityN {

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_content2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
