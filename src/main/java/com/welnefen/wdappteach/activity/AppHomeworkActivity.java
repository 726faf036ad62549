/*
 * Homework list screen. It loads homework courses from NetConstant.HOMEWORK_LIST_SEARCH and shows
 * them in an XRecyclerView below a header holding the date range, the chosen subject and a search
 * button. The first request goes out with no parameters. The search button opens
 * AppHomeworkFilterActivity and hands it the subject tree as a sticky EventHomeworkBean. That
 * screen answers with an EventHomeworkFilterBean, which updates the header and triggers a new
 * request with the filter's dates and subject. Tapping a course opens
 * AppHomeworkFinishStatusActivity for its course id.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.AppHomeworkListAdapter;
import com.welnefen.wdappteach.bean.HomeworkAppDataBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业页面（app版本）
 */
public class AppHomeworkActivity extends BaseActivityN {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppHomeworkActivity.class));
    }


    @BindView(R.id.rcv_homework)
    XRecyclerView rcvHomework;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoData;

    /**
     * The header views live in the inflated header, not in the bound layout, so initView looks
     * them up by hand.
     */
    private TextView tvHeaderTime;
    private TextView tvHeaderCourseName;
    /**
     * Last filter received. It stays null until the filter screen first posts, which keeps the
     * first request free of parameters.
     */
    private EventHomeworkFilterBean fileterBean;

    /**
     * Subject tree from the first successful response. It is kept for the life of the screen and
     * must be present before the filter screen can open.
     */
    private List<HomeworkAppDataBean.SubjectTreeBean> subjectBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_homework;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // initView must run before the first request, because onNext writes to the header views
        // and adapter that it creates.
        initView();
        getHomeworkListData();
    }

    @Override
    public void setListener() {

    }

    private AppHomeworkListAdapter homeworkListAdapter;

    private void initView() {

        // Paging and pull-to-refresh are off, and the whole list is replaced on each response.
        rcvHomework.setPullRefreshEnabled(false);
        rcvHomework.setLoadingMoreEnabled(false);
        View header = LayoutInflater.from(this).inflate(R.layout.header_homework_list, null, false);

        tvHeaderTime = header.findViewById(R.id.tv_time);
        tvHeaderCourseName = header.findViewById(R.id.tv_course_name);


        // Inflating with a null parent discards the header's own root layout params, so full width
        // and wrap height are set explicitly.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);

        rcvHomework.setLayoutManager(new LinearLayoutManager(this));
        homeworkListAdapter = new AppHomeworkListAdapter();

        rcvHomework.addHeaderView(header);
        rcvHomework.setAdapter(homeworkListAdapter);

        //设置不需要添加到rcv中的点击事件
        header.findViewById(R.id.tv_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The subject tree comes only from a finished request, so the filter screen stays
                // closed until one has succeeded.
                if (subjectBeanList==null){
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                // Posting after start still works because the post is sticky, and the filter
                // activity registers for a sticky EventHomeworkBean in its own initData.
                AppHomeworkFilterActivity.start(AppHomeworkActivity.this);
                EventHomeworkBean eventHomeworkBean = new EventHomeworkBean();
                eventHomeworkBean.setSubjectTree(subjectBeanList);
                EventBus.getDefault().postSticky(eventHomeworkBean);
            }
        });
        //设置作业列表的点击事件
        homeworkListAdapter.setOnItemClickListener(new AppHomeworkListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(HomeworkAppDataBean.CoursesBean testBean) {
                AppHomeworkFinishStatusActivity.start(AppHomeworkActivity.this, testBean.getCourseId());
            }
        });
    }

    private void getHomeworkListData() {
        Map<String, String> map = new HashMap<>();


        // Without a filter the map stays empty. With one, the dates are the unpadded strings the
        // filter screen builds; for example, stored month index 0 and day 5 give "-1-5" after the
        // year.
        if (fileterBean != null) {
            map.put("startDate", fileterBean.getStartTime());
            map.put("endDate", fileterBean.getEndTime());
            map.put("subjectId", fileterBean.getSubjectId());
        }


        RemoteInvoke.createRemote(NetConstant.HOMEWORK_LIST_SEARCH(), map).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                showLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object data, String desc) {
                // Parses the raw response with fastjson. The header shows the start and end dates
                // joined by 至, and an empty course list shows the no-data view instead.
                HomeworkAppDataBean dataBean = JSON.parseObject(data.toString(), HomeworkAppDataBean.class);
                tvHeaderTime.setText(dataBean.getStartDate() + "至" + dataBean.getEndDate());
                List<HomeworkAppDataBean.CoursesBean> list = dataBean.getCourses();
                homeworkListAdapter.setData(list);
                if (list.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }

                // Only the first response fills the subject tree, so later filtered responses
                // never replace it.
                if (subjectBeanList==null){
                    subjectBeanList = dataBean.getSubjectTree();
                }

            }

            @Override
            public void onError(Object throwable, String desc) {

            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Not sticky, because the filter screen posts this while this activity is still alive and
     * registered underneath it. The cancel button there posts a bean with no fields set, which
     * also lands here, resets the subject label to the prompt and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilterInfo(EventHomeworkFilterBean fileterBean) {
        this.fileterBean = fileterBean;
        if (TextUtils.isEmpty(fileterBean.getSubjectName())) {
            tvHeaderCourseName.setText("请选择科目");
        } else {
            tvHeaderCourseName.setText(fileterBean.getSubjectName());
        }

        getHomeworkListData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
