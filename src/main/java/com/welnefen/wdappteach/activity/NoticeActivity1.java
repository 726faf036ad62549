/*
 * Shows a fixed list of notices in a ListView and opens the notice detail screen when any row is
 * tapped. The list is built in initData from hard-coded models and nothing is loaded from
 * elsewhere. setListener does nothing.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.NoticeAdapter;
import com.welnefen.wdappteach.model.NoticeItemModel;

import java.util.ArrayList;

public class NoticeActivity1 extends BaseActivityN {
    @BindView(R.id.notice_lv)
    ListView mListView;
    /**
     * Backing list for the adapter, rebuilt from scratch each time initData runs.
     */
    private ArrayList<NoticeItemModel> teacherData;
    /**
     * All four slots hold the same default head drawable, so every row gets the same icon
     * whichever index is used.
     */
    private int[] icResIds = new int[]{
            R.drawable.head_default,
            R.drawable.head_default,
            R.drawable.head_default,
            R.drawable.head_default,
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_notice1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        NoticeItemModel noticeItemModel = new NoticeItemModel(icResIds[0],"会计基础","会计基础、会计基础、会计基础、会计基础、会计基础","2016/12/28");
        NoticeItemModel noticeItemModel2 = new NoticeItemModel(icResIds[1],"会计基础","会计基础、会计基础、会计基础、会计基础、会计基础","2016/12/28");
        NoticeItemModel noticeItemModel3 = new NoticeItemModel(icResIds[2],"会计基础","会计基础、会计基础、会计基础、会计基础、会计基础","2016/12/28");
        NoticeItemModel noticeItemModel4 = new NoticeItemModel(icResIds[3],"会计基础","会计基础、会计基础、会计基础、会计基础、会计基础","2016/12/28");
        // Models five and six reuse icResIds[3]. Any index above 3 would throw
        // ArrayIndexOutOfBoundsException.
        NoticeItemModel noticeItemModel5 = new NoticeItemModel(icResIds[3],"会计基础","会计基础、会计基础、会计基础、会计基础、会计基础","2016/12/28");
        NoticeItemModel noticeItemModel6 = new NoticeItemModel(icResIds[3],"会计基础","会计基础、会计基础、会计基础、会计基础、会计基础","2016/12/28");

        teacherData = new ArrayList<>();
        teacherData.add(noticeItemModel);
        teacherData.add(noticeItemModel2);
        teacherData.add(noticeItemModel3);
        teacherData.add(noticeItemModel4);
        teacherData.add(noticeItemModel5);
        teacherData.add(noticeItemModel6);
        // The same model object is added four times, so the list holds nine rows and rows six to
        // nine share one instance.
        teacherData.add(noticeItemModel6);
        teacherData.add(noticeItemModel6);
        teacherData.add(noticeItemModel6);

        mListView.setAdapter(new NoticeAdapter(context,teacherData));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position and id are ignored, so every row opens the same detail screen with no
                // extras.
                startActivity(new Intent(context,NoticeContentActivity1.class));
            }
        });
    }
    @Override
    public void setListener() {

    }
}
