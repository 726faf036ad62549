/*
 * Presents a two-level subject picker, with a left list of subject types and a right list showing
 * the children of the selected type. The tree arrives as a sticky EventPracticeOnClassSecondBean
 * after initData registers, and only then are the lists built, with the first type selected.
 * Tapping a child posts an EventPracticeSelectBean holding the selected type and that child, then
 * closes the screen.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.PracticeTypeFilterLeftAdapter;
import com.welnefen.wdappteach.adapter.PracticeTypeFilterRightAdapter;
import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;
import com.welnefen.wdappteach.bean.event.EventPracticeOnClassSecondBean;
import com.welnefen.wdappteach.bean.event.EventPracticeSelectBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppPracticeTypeSelectActivity extends BaseActivityN {

    @BindView(R.id.rcv_left)
    RecyclerView rcvLeft;
    @BindView(R.id.rcv_right)
    RecyclerView rcvRight;
    private List<PracticeOnClassAppDataBean.SubjectTreeBean> dataList;
    private PracticeTypeFilterRightAdapter rightAdapter;
    /**
     * Type whose children the right list shows; it starts as item 0, matching selectLeftPosition.
     */
    private PracticeOnClassAppDataBean.SubjectTreeBean selectLeftBean;
    private int selectLeftPosition = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppPracticeTypeSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_homework_type_select;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    private void setView() {
        final PracticeTypeFilterLeftAdapter leftAdapter = new PracticeTypeFilterLeftAdapter(context, dataList);
        rcvLeft.setLayoutManager(new LinearLayoutManager(context));
        rcvLeft.setAdapter(leftAdapter);
        // This listener is set before rightAdapter exists, hence the null check; a tap swaps the
        // right list's data and records the type and its index.
        leftAdapter.setOnItemClickListener(new PracticeTypeFilterLeftAdapter.OnItemClickListener() {
            @Override
            public void clickItem(PracticeOnClassAppDataBean.SubjectTreeBean subjectBean, int position) {
                if (rightAdapter != null) {
                    rightAdapter.setData(dataList.get(position));
                    selectLeftBean = subjectBean;
                    selectLeftPosition = position;
                }
            }
        });

        rightAdapter = new PracticeTypeFilterRightAdapter();
        rcvRight.setLayoutManager(new LinearLayoutManager(context));
        rcvRight.setAdapter(rightAdapter);

        // The right list opens on the first type's children, so dataList must hold at least one
        // entry.
        rightAdapter.setData(dataList.get(0));
        selectLeftBean = dataList.get(0);

        rightAdapter.setOnItemClickListener(new PracticeTypeFilterRightAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position, PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean childBean) {
                //选择类型与课程名称跳转回上级页面
                EventPracticeSelectBean eventBean = new EventPracticeSelectBean();
                eventBean.setSelectBean(selectLeftBean);
                eventBean.setChildBean(childBean);
                // Only the type at selectLeftPosition is unflagged; item 0 was flagged in
                // getTypeInfo, so with no left tap item 0 is the one cleared.
                dataList.get(selectLeftPosition).setSelected(false);
                EventBus.getDefault().post(eventBean);
                finish();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTypeInfo(EventPracticeOnClassSecondBean homeworkTypeSelectBean) {
        dataList = homeworkTypeSelectBean.getSubjectTree();
        // Item 0 is flagged before setView runs, so the left adapter receives the list with it
        // already marked.
        dataList.get(0).setSelected(true);
        setView();
        // Removing the sticky event keeps a later instance of this screen from receiving this same
        // tree.
        EventBus.getDefault().removeStickyEvent(EventPracticeOnClassSecondBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
