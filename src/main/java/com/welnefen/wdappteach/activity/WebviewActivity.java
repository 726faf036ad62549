/*
 * Hosts the activity_webview layout, and its only behaviour beyond the base activity is passing
 * every activity result on to the fragments held by the support fragment manager, so fragments
 * that start activities get their results.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welnefen.wdappteach.R;

import java.util.List;

public class WebviewActivity extends BaseActivityN {


    private Integer subjectId;
    private String tonken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getSupportFragmentManager().getFragments();
        // 将结果分发给各个碎片
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // getFragments() can hold null entries, which are skipped.
        for (Fragment fragment : fragments) { if (fragment != null) { fragment.onActivityResult(requestCode, resultCode, data); } }

    }

}
