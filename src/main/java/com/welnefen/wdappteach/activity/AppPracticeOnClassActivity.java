/*
 * Shows the practice course list fetched from the server, with a header holding the date range,
 * the chosen subject and a search button. Each load sends the current filter's dates and subject
 * id as request parameters, fills the adapter with the returned courses and shows or hides an
 * empty-data label. The first response also supplies the subject tree, which the search button
 * posts as a sticky EventPracticeBean while opening AppPracticeFilterActivity. That screen answers
 * with an EventHomeworkFilterBean, which this activity stores and uses to reload. Tapping a course
 * opens its answer detail by course id.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.AppPracticeOnClassListAdapter;
import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.bean.event.EventPracticeBean;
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

public class AppPracticeOnClassActivity extends BaseActivityN {

    @BindView(R.id.rcv_practice_on_class)
    XRecyclerView rcvPracticeOnClass;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoDataView;
    /**
     * Header views live in the inflated header rather than in the bound layout, so initView finds
     * them by hand.
     */
    private TextView tvHeaderTime;
    private TextView tvHeaderCourseName;
    private AppPracticeOnClassListAdapter practiceListAdapter;
    /**
     * Last filter received from the filter screen; while it is null, requests carry no parameters.
     */
    private EventHomeworkFilterBean filterBean;
    /**
     * Subject tree from the first successful response; the search button refuses to open the
     * filter screen while it is null.
     */
    private List<PracticeOnClassAppDataBean.SubjectTreeBean> subjectBeanList;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppPracticeOnClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_practice_on_class;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // initView must run before the first load, because the response handler writes into the
        // header views and the adapter it creates.
        initView();

        getPracticeListData();
    }

    private void getPracticeListData() {
        Map<String, String> map = new HashMap<>();
        // Without a filter the map stays empty; the header dates then come from what the server
        // returns, not from local state.
        if (filterBean != null) {
            map.put("startDate", filterBean.getStartTime());
            map.put("endDate", filterBean.getEndTime());
            map.put("subjectId", filterBean.getSubjectId());
        }
        RemoteInvoke.createRemote(NetConstant.PRACTICE_HOME_URL(), map).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                // accept shows the loading indicator and onComplete hides it; onSubscribe hands
                // the disposable to the base activity's addDisposable.
                showLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object o, String msg) {
                // The response is parsed from its string form, and the header shows the start and
                // end dates joined by 至.
                PracticeOnClassAppDataBean dataBean = JSON.parseObject(o.toString(), PracticeOnClassAppDataBean.class);
                tvHeaderTime.setText(dataBean.getStartDate() + "至" + dataBean.getEndDate());
                List<PracticeOnClassAppDataBean.CoursesBean> coursesList = dataBean.getCourses();
                practiceListAdapter.setData(coursesList);
                // An empty course list shows the no-data label; otherwise the label is hidden, so
                // a later non-empty load clears it.
                if (coursesList.size() == 0) {
                    tvNoDataView.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataView.setVisibility(View.GONE);
                }

                // The tree is taken only once, so filtered reloads do not replace the list that
                // the filter screen works from.
                if (subjectBeanList == null) {
                    subjectBeanList = dataBean.getSubjectTree();
                }
            }

            @Override
            public void onError(Object errorCode, String msg) {

            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    private void initView() {
        // Pull-to-refresh and load-more are turned off; the list reloads only when a new filter
        // event arrives.
        rcvPracticeOnClass.setPullRefreshEnabled(false);
        rcvPracticeOnClass.setLoadingMoreEnabled(false);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_homework_list, null, false);
        tvHeaderTime = headerView.findViewById(R.id.tv_time);
        tvHeaderCourseName = headerView.findViewById(R.id.tv_course_name);
        // Inflating with a null parent gives the header no layout params, so full-width,
        // wrap-height params are set here.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rcvPracticeOnClass.setLayoutManager(new LinearLayoutManager(this));
        practiceListAdapter = new AppPracticeOnClassListAdapter();
        rcvPracticeOnClass.addHeaderView(headerView);
        rcvPracticeOnClass.setAdapter(practiceListAdapter);

        headerView.findViewById(R.id.tv_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectBeanList == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                // The sticky post comes after starting the filter screen; because it is sticky, it
                // is still delivered when that screen registers.
                AppPracticeFilterActivity.start(AppPracticeOnClassActivity.this);
                EventPracticeBean practiceBean = new EventPracticeBean();
                practiceBean.setSubjectTree(subjectBeanList);
                EventBus.getDefault().postSticky(practiceBean);
            }
        });

        practiceListAdapter.setOnItemClickListener(new AppPracticeOnClassListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(PracticeOnClassAppDataBean.CoursesBean listBean) {
                //跳转到详情
                AppPracticeAnswerDetailActivity.start(AppPracticeOnClassActivity.this, listBean.getCourseId());
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilterInfo(EventHomeworkFilterBean homeworkFilterBean) {
        filterBean = homeworkFilterBean;
        // An empty subject name, as sent by the cancel button, shows the choose-a-subject prompt
        // instead of a name.
        if (TextUtils.isEmpty(homeworkFilterBean.getSubjectName())) {
            tvHeaderCourseName.setText("请选择科目");
        } else {
            tvHeaderCourseName.setText(homeworkFilterBean.getSubjectName());
        }
        // Each filter event triggers a fresh request with the new parameters.
        getPracticeListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
