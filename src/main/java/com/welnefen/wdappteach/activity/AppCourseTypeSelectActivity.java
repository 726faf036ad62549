/*
 * Two-pane picker for a course type. The left list shows top-level CourseTypeListBean entries, and
 * the right list shows the children of whichever left entry was tapped. The data arrives as a
 * sticky EventCourseListBean once initData registers with EventBus, and only then does setView
 * build both lists. Tapping a child posts an EventCourseSelectBean holding the current left entry
 * and that child, then closes the screen. Registration in initData is paired with unregistration
 * in onDestroy.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CourseFilterRightAdapter;
import com.welnefen.wdappteach.adapter.CourseTypeFilterLeftAdapter;
import com.welnefen.wdappteach.bean.CourseTypeListBean;
import com.welnefen.wdappteach.bean.event.EventCourseListBean;
import com.welnefen.wdappteach.bean.event.EventCourseSelectBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppCourseTypeSelectActivity extends BaseActivityN {


    /**
     * Launches with no extras, so the data it shows must be posted separately as a sticky
     * EventCourseListBean.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppCourseTypeSelectActivity.class));
    }

    @BindView(R.id.rcv_left)
    RecyclerView rcvLeft;
    @BindView(R.id.rcv_right)
    RecyclerView rcvRight;

    /**
     * Top-level entries taken from the sticky event. This is null until getTypeInfo runs, and
     * every click handler reads it.
     */
    private List<CourseTypeListBean> dataList;
    private CourseFilterRightAdapter rightAdapter;
    /**
     * Index of the left entry whose children the right list shows. It starts at the first entry
     * and picks which entry's selected flag is cleared when a child is chosen.
     */
    private int selectLeftPosition = 0;
    /**
     * Left entry sent in the selection event. It is seeded with the first entry in setView and
     * replaced on each left tap.
     */
    private CourseTypeListBean selectLeftBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_course_type_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering delivers any pending sticky EventCourseListBean straight to getTypeInfo, so
        // the lists are built during this call when the event was posted before the screen opened.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {

    }

    /**
     * Assumes dataList holds at least one entry, since the right list is seeded from index 0.
     */
    private void setView() {
        CourseTypeFilterLeftAdapter adapter = new CourseTypeFilterLeftAdapter(context, dataList);
        rcvLeft.setLayoutManager(new LinearLayoutManager(context));
        rcvLeft.setAdapter(adapter);
        //设置左边选择
        adapter.setOnItemClickListener(new CourseTypeFilterLeftAdapter.OnItemClickListener() {
            @Override
            public void clickItem(CourseTypeListBean selectBean, int position) {
                // The right adapter is created further down in this method, and the left selection
                // is only recorded once it exists.
                if (rightAdapter != null) {
                    rightAdapter.setData(dataList.get(position));

                    //拿到点击左边的bean
                    selectLeftBean = selectBean;
                    //获得点击左边的位置
                    selectLeftPosition=position;
                }
            }
        });
        rightAdapter = new CourseFilterRightAdapter();
        rcvRight.setLayoutManager(new LinearLayoutManager(context));
        rcvRight.setAdapter(rightAdapter);

        // Shows the first entry's children at start, matching the isSelected flag set on that
        // entry in getTypeInfo.
        rightAdapter.setData(dataList.get(0));
        selectLeftBean = dataList.get(0);

        rightAdapter.setOnItemClickListener(new CourseFilterRightAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int selectPosition, CourseTypeListBean.ChildrenBean selectChildBean) {
                EventCourseSelectBean eventCourseSelectBean = new EventCourseSelectBean();
                eventCourseSelectBean.setSelectBean(selectLeftBean);
                eventCourseSelectBean.setChildBean(selectChildBean);
                // Resets the isSelected flag on the currently chosen left entry before the event
                // is posted and the screen closes.
                dataList.get(selectLeftPosition).isSelected=false;
                EventBus.getDefault().post(eventCourseSelectBean);
                finish();
            }
        });

    }


    /**
     * Sticky, so an event posted before registration is still delivered. It is removed after use
     * so a later registration does not receive the same list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getTypeInfo(EventCourseListBean eventTypeAndCourseBean) {
        dataList = eventTypeAndCourseBean.getSubjectTree();
        // Marks the first entry selected to match the right list, which setView fills from index
        // 0.
        dataList.get(0).isSelected=true;
        setView();
        EventBus.getDefault().removeStickyEvent(EventCourseListBean.class);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
