/*
 * Two-pane subject picker: the left list shows top-level subjects and the right list shows the
 * children of the chosen one. The subject list arrives as a sticky EventBus event; initData
 * registers the activity, and the handler builds both lists. Picking a child posts an
 * EventSubjectSelectBean that carries the chosen parent and child, then closes the screen.
 * dataList, selectLeftBean and selectLeftPosition are shared between the two click listeners.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.SubjectLeftAdapter;
import com.welnefen.wdappteach.adapter.SubjectRightAdapter;
import com.welnefen.wdappteach.bean.CourseListBean;
import com.welnefen.wdappteach.bean.event.EventSubjectListBean;
import com.welnefen.wdappteach.bean.event.EventSubjectSelectBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectTypeSelectActivity extends BaseActivityN {
    @BindView(R.id.rcv_left)
    RecyclerView rcvLeft;
    @BindView(R.id.rcv_right)
    RecyclerView rcvRight;

    private List<CourseListBean.SubjectTreeBean> dataList;
    private SubjectRightAdapter rightAdapter;
    private CourseListBean.SubjectTreeBean selectLeftBean;
    /**
     * Index into dataList of the subject whose children are shown; it starts at 0, matching the
     * first subject shown when the lists are built.
     */
    private int selectLeftPosition = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubjectTypeSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_select;
    }

    @Override
    public void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
    }

    private void setView() {
        SubjectLeftAdapter leftAdapter = new SubjectLeftAdapter(context, dataList);
        rcvLeft.setLayoutManager(new LinearLayoutManager(context));
        rcvLeft.setAdapter(leftAdapter);

        leftAdapter.setOnItemClickListener(new SubjectLeftAdapter.OnItemClickListener() {
            @Override
            public void clickItem(CourseListBean.SubjectTreeBean subjectTreeBean, int position) {
                // Left clicks are ignored unless rightAdapter exists; it is created just below,
                // after this listener is attached.
                if (rightAdapter != null) {
                    rightAdapter.setData(dataList.get(position));
                    selectLeftBean = subjectTreeBean;
                    selectLeftPosition = position;
                }
            }
        });

        rightAdapter = new SubjectRightAdapter();
        rcvRight.setLayoutManager(new LinearLayoutManager(context));
        rcvRight.setAdapter(rightAdapter);
        // Assumes at least one subject; an empty list makes get(0) throw.
        rightAdapter.setData(dataList.get(0));
        selectLeftBean = dataList.get(0);

        rightAdapter.setOnItemClickListener(new SubjectRightAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position, CourseListBean.SubjectTreeBean.ChildrenBean mChildrenBean) {
                EventSubjectSelectBean eventSubjectSelectBean = new EventSubjectSelectBean();
                eventSubjectSelectBean.setSelectSubjectTreeBean(selectLeftBean);
                eventSubjectSelectBean.setSelectChildrenBean(mChildrenBean);
                // The flag is set on the same objects the event delivered, so clearing it here
                // changes them for any other holder of that list.
                dataList.get(selectLeftPosition).setSelected(false);
                EventBus.getDefault().post(eventSubjectSelectBean);
                finish();
            }
        });

    }

    /**
     * Because the event is sticky, it is delivered as soon as the activity registers, even if it
     * was posted before this screen opened. The MAIN thread mode lets setView touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTypeInfo(EventSubjectListBean eventBean) {
        dataList = eventBean.getSubjectTreeBeanList();
        dataList.get(0).setSelected(true);
        setView();
        // Removing the sticky event after use stops a later registration from receiving this list
        // again.
        EventBus.getDefault().removeStickyEvent(EventSubjectListBean.class);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
