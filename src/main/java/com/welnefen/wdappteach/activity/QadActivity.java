/*
 * Shows a paged list of evaluation courses filtered by a user-chosen search, and opens a web page
 * for a tapped course. initData registers for EventBus, builds the list with a header row, and
 * fetches the subject tree, which the header's search popup needs before it will open. Confirming
 * the popup stores the filter and loads page 1. getQadList is shared by filter confirm, load-more,
 * refresh and QadSuccessEvent, all driven by the shared page field: page 1 replaces the list,
 * higher pages append to it.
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.rhcommon.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.QadListAdapter;
import com.welnefen.wdappteach.bean.CourseListBean;
import com.welnefen.wdappteach.bean.QadListBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.bean.event.QadSuccessEvent;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.ui.TitleLayout;
import com.welnefen.wdappteach.ui.pop.QadSearchPop;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QadActivity extends BaseActivityN {

    @BindView(R.id.rcv_qad_list)
    XRecyclerView rcvHomework;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoData;
    @BindView(R.id.tl_qad)
    TitleLayout tlQad;

    /**
     * Header labels created in initView; getQadList writes the current filter summary into them,
     * so initView must run before any list fetch.
     */
    private TextView tvHeaderTime, tvHeaderCourseName, tvHeaderTel;

    private QadListAdapter qadListAdapter;

    /**
     * Stays null until the course-list request succeeds; the search button refuses to open the
     * popup while it is null.
     */
    private List<CourseListBean.SubjectTreeBean> subjectTreeBeanList;

    /**
     * 1-based page sent as "page"; refresh, filter confirm and QadSuccessEvent reset it to 1,
     * load-more increments it before fetching, and onError steps it back, so a failed fetch of
     * page 3 leaves 2 and the next load-more asks for 3 again.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, QadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qad;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Needed for getQadSuccess to receive events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        initView();
        // The stored token goes in the query string and no body parameters are sent; only the
        // subject tree is taken from the response.
        RemoteInvoke.createRemote(NetConstant.GET_COURSE_LIST() + "?token=" + SPUtils.getString(this, "token"), null).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object t, String s) {
                CourseListBean courseListBean = JSON.parseObject(t.toString(),CourseListBean.class);
                subjectTreeBeanList = courseListBean.getSubjectTree();
            }

            @Override
            public void onError(Object t, String msg) {
                // The tree stays null on failure, so the search button keeps answering with a
                // retry toast.
                ToastUtils.showShort("科目获取失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        // Pull-to-refresh is off, so paging comes from load-more plus the paths that reset page to
        // 1.
        rcvHomework.setPullRefreshEnabled(false);
        // Inflated without a parent, so the inflated root has no layout params until they are set
        // explicitly below.
        View levelView = LayoutInflater.from(this).inflate(R.layout.header_teach_qad, null, false);
        tvHeaderTime = levelView.findViewById(R.id.tv_time);
        tvHeaderCourseName = levelView.findViewById(R.id.tv_course_name);
        tvHeaderTel = levelView.findViewById(R.id.tv_course_tel);
        levelView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        rcvHomework.setLayoutManager(new LinearLayoutManager(this));
        qadListAdapter = new QadListAdapter();
        rcvHomework.addHeaderView(levelView);
        rcvHomework.setAdapter(qadListAdapter);

        levelView.findViewById(R.id.tv_stu_app_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectTreeBeanList == null) {
                    ToastUtils.showShort("请稍后重试");
                    return;
                }
                QadSearchPop pop = new QadSearchPop(QadActivity.this);
                // The popup is anchored to the title bar and receives the subject tree after it is
                // shown.
                pop.setBackPressEnable(true).setOutSideTouchable(true).setOutSideDismiss(true).showPopupWindow(tlQad);
                pop.setData(subjectTreeBeanList);
                pop.setOnConfirmClickListener(new QadSearchPop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(EventHomeworkFilterBean filterBean) {
                        // Until the first confirm mFilterBean is null and getQadList does nothing,
                        // so the list starts empty.
                        mFilterBean = filterBean;
                        page = 1;
                        getQadList();
                    }
                });
            }
        });

        qadListAdapter.setOnItemClickListener(new QadListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(QadListBean.CoursesBean coursesBean) {
                String url;
                // A course with getCourseQad() == 1 opens the read-only wjlistlook page, any other
                // value opens wjlist; for example wjid 7 and courseId 12 give
                // ...wjlistlook.html?wjid=7&courseId=12.
                if (coursesBean.getCourseQad() == 1) {
                    url = NetConstant.getmBaseUrl() + "plugin/teaching-evaluation/wjlistlook.html?wjid=" + coursesBean.getWjid() + "&courseId=" + coursesBean.getCourseId();
                } else {
                    url = NetConstant.getmBaseUrl() + "plugin/teaching-evaluation/wjlist.html?wjid=" + coursesBean.getWjid() + "&courseId=" + coursesBean.getCourseId();
                }
                Bundle bundle = new Bundle();

                Intent intent = new Intent(QadActivity.this, WebviewActivity.class);

                // The URL is passed under this key exactly as spelled.
                bundle.putString("stydu_h5_url", url);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rcvHomework.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getQadList();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so getQadList sends the next page; onError undoes
                // this on failure.
                page += 1;
                getQadList();
            }
        });
    }

    private EventHomeworkFilterBean mFilterBean;

    private void getQadList() {

        // No filter has been confirmed yet, so there is nothing to query.
        if (mFilterBean == null)
            return;

        // The time range is shown only when a start time exists; the end time is joined in as it
        // is.
        if (!TextUtils.isEmpty(mFilterBean.getStartTime())) {
            tvHeaderTime.setText(mFilterBean.getStartTime() + "至" + mFilterBean.getEndTime());
        }
        // Empty telephone or subject falls back to a prompt label in the header.
        tvHeaderTel.setText(TextUtils.isEmpty(mFilterBean.getTelephone()) ? "选择老师" : mFilterBean.getTelephone());
        tvHeaderCourseName.setText(TextUtils.isEmpty(mFilterBean.getSubjectName()) ? "选择课程" : mFilterBean.getSubjectName());

        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        // Dates and subject name are always sent, even when empty or null, while teacherMobile is
        // added only when a telephone was chosen.
        param.put("startDate", mFilterBean.getStartTime());
        param.put("endDate", mFilterBean.getEndTime());
        param.put("subjectName", mFilterBean.getSubjectName());
        if (!TextUtils.isEmpty(mFilterBean.getTelephone()))
            param.put("teacherMobile", mFilterBean.getTelephone());

        RemoteInvoke.createRemote(NetConstant.GET_QAD_LIST(), param).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                // The full-screen loading indicator is shown only for the first page; later pages
                // rely on the list's load-more footer.
                if (page == 1)
                    showLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object t, String msg) {
                QadListBean qadListBean = JSON.parseObject(t.toString(), QadListBean.class);
                List<QadListBean.CoursesBean> coursesBeanList = qadListBean.getCourses();
                // Page 1 replaces the adapter data and toggles the empty view; later pages append,
                // and an empty later page only shows an end-of-list toast.
                if (page == 1) {
                    if (coursesBeanList != null && coursesBeanList.size() > 0) {
                        qadListAdapter.setData(coursesBeanList);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        qadListAdapter.setData(null);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (coursesBeanList != null && coursesBeanList.size() > 0) {
                        qadListAdapter.addData(coursesBeanList);
                    } else {
                        ToastUtils.showShort("已经到底啦");
                    }
                }

            }

            @Override
            public void onError(Object t, String msg) {
                // Both the footer and header states are finished so the list can trigger loading
                // again after a failure.
                rcvHomework.loadMoreComplete();
                rcvHomework.refreshComplete();
                // Reverts the increment made in onLoadMore; page 1 is never lowered.
                if (page > 1)
                    page -= 1;
                ToastUtils.showShort("获取数据失败，请稍后重试");
                LogUtils.e(msg);
            }

            @Override
            public void onComplete() {
                // Ends the load-more and refresh states and hides the loading indicator on
                // success.
                rcvHomework.loadMoreComplete();
                rcvHomework.refreshComplete();
                cancelLoading();
            }
        });

    }

    /**
     * Runs on the main thread and reloads the first page with the current filter; does nothing if
     * no filter was confirmed yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQadSuccess(QadSuccessEvent event) {
        page = 1;
        getQadList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
