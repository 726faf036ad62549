/*
 * Lets the user pick a homework type from a two-level subject tree and reports the pick back
 * through EventBus. The tree arrives as a sticky EventHomeworkSecondBean, delivered once this
 * activity registers in initData. Its handler fills both lists, and the right list starts with the
 * first top-level entry's children. Tapping a left entry swaps the right list. Tapping a right
 * entry posts an EventHomeworkSelectBean with the recorded left entry and the chosen child, then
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
import com.welnefen.wdappteach.adapter.HwTypeFilterLeftAdapter;
import com.welnefen.wdappteach.adapter.HwTypeFilterRightAdapter;
import com.welnefen.wdappteach.bean.HomeworkAppDataBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkSecondBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkSelectBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHomeworkTypeSelectActivity extends BaseActivityN {

    @BindView(R.id.rcv_left)
    RecyclerView rcvLeft;
    @BindView(R.id.rcv_right)
    RecyclerView rcvRight;
    /**
     * Created in setView; the left click handler checks it before use.
     */
    private HwTypeFilterRightAdapter rightAdapter;
    private List<HomeworkAppDataBean.SubjectTreeBean> dataList;
    private HomeworkAppDataBean.SubjectTreeBean selectLeftBean;//已选中的左侧二级菜单；
    private int selectLeftPosition = 0;//已选中的左侧二级菜单下标；

    public static void start(Context context){
        Intent intent = new Intent(context, AppHomeworkTypeSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering lets EventBus deliver any pending sticky EventHomeworkSecondBean to
        // getTypeInfo, which builds both lists.
        EventBus.getDefault().register(this);
    }

    private void setView(){
        HwTypeFilterLeftAdapter leftAdapter = new HwTypeFilterLeftAdapter(context, dataList);
        rcvLeft.setLayoutManager(new LinearLayoutManager(context));
        rcvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new HwTypeFilterLeftAdapter.OnItemClickListener() {
            @Override
            public void clickItem(HomeworkAppDataBean.SubjectTreeBean dataBean, int position) {
                if (rightAdapter != null){
                    // The right list is read from dataList by position, while the bean passed in
                    // is recorded as the selection.
                    rightAdapter.setData(dataList.get(position));
                    selectLeftBean = dataBean;
                    selectLeftPosition = position;
                }
            }
        });
        //设置右边第一个数据；
        rightAdapter = new HwTypeFilterRightAdapter();
        rcvRight.setLayoutManager(new LinearLayoutManager(context));
        rcvRight.setAdapter(rightAdapter);
        // Starts with the first entry, which matches selectLeftPosition's default of 0 and the
        // selected flag set in getTypeInfo. The tree therefore needs at least one entry.
        rightAdapter.setData(dataList.get(0));
        selectLeftBean = dataList.get(0);
        rightAdapter.setOnItemClickListener(new HwTypeFilterRightAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int leftPosition, HomeworkAppDataBean.SubjectTreeBean.ChildrenBean childrenBean) {
                EventHomeworkSelectBean eventHomeworkSelectBean = new EventHomeworkSelectBean();
                eventHomeworkSelectBean.setSelectBean(selectLeftBean);
                eventHomeworkSelectBean.setChildBean(childrenBean);

                // Clears the flag at the recorded selectLeftPosition, not at the leftPosition the
                // callback receives.
                dataList.get(selectLeftPosition).setSelected(false);

                // Posted as a normal, non-sticky event before finish, so only subscribers
                // registered at this moment receive it.
                EventBus.getDefault().post(eventHomeworkSelectBean);
                finish();
            }
        });
    }

    /**
     * Sticky, so a tree posted before this activity registered still arrives. MAIN thread mode,
     * because the handler builds views.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void getTypeInfo(EventHomeworkSecondBean bean) {

        dataList = bean.getSubjectTree();
        // Marks the first entry selected, to match the right list that setView fills first.
        dataList.get(0).setSelected(true);
        setView();
        // Removing the sticky event stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(EventHomeworkSecondBean.class);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_homework_type_select;
    }

    @Override
    public void setListener() {

    }
}
