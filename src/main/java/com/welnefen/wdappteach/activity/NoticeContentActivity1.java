/*
 * Shows the activity_notice_content1 layout with a back arrow that closes the screen. noticeText
 * is bound, but nothing in this class writes to it.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnefen.wdappteach.R;

public class NoticeContentActivity1 extends BaseActivityN {
    @BindView(R.id.left_arrow)
    ImageView leftArrow;
    @BindView(R.id.notice_text)
    TextView noticeText;
    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_content1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.left_arrow)
    public void onClick() {
        // finish returns to whichever screen started this one, such as the notice list.
        finish();
    }
}
