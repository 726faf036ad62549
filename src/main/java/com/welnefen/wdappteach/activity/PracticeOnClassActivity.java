/*
 * Shows the activity_practice_on_class layout. initData and setListener are empty, so the screen
 * has no data or click handling of its own.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;

import com.welnefen.wdappteach.R;

/**
 * 上课练习
 */
public class PracticeOnClassActivity extends BaseActivityN {

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_on_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
