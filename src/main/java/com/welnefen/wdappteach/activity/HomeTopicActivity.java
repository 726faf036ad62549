/*
 * Screen that only inflates activity_home_topic; its data and listener hooks are empty, so only
 * the layout's own content appears.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;

import com.welnefen.wdappteach.R;

public class HomeTopicActivity extends BaseActivityN {

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
