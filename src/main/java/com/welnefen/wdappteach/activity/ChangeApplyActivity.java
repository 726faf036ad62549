/*
 * Shows change-apply records in a list topped by a header, filtered by date range and subject, and
 * lets the user confirm a record's change request. initData builds the views, fetches the subject
 * tree into subjectTreeBeanList and loads the list from the first of the current month to today.
 * The header's search button opens StuAppraiseSearchPop over that tree, and its confirm callback
 * stores the new filter in mFilterBean and reloads. Tapping an item opens a ConfirmPop whose
 * confirm submits the record, and a successful submit reloads with mFilterBean; every request
 * registers its Disposable through addDisposable.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welnefen.wdappteach.adapter.ChangeApplyListAdapter;
import com.welnefen.wdappteach.bean.CourseListBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.bean.respone.ChangeApplyBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.ui.TitleLayout;
import com.welnefen.wdappteach.ui.pop.ConfirmPop;
import com.welnefen.wdappteach.ui.pop.StuAppraiseSearchPop;
import com.welnefen.wdappteach.utils.MyStringUtils;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
* @ClassName:     ChangeApplyActivity
* @Description:      变更申请
*/
public class ChangeApplyActivity extends BaseActivityN {

    /**
     * Filled by ChangeApplyActivity_ViewBinding from these layout ids and set back to null by its
     * unbind.
     */
    @BindView(R.id.rcv_change_apply)
    XRecyclerView rcvHomework;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoData;
    @BindView(R.id.tl_student_appraise)
    TitleLayout tlStuAppraise;

    /**
     * Created in initView; setListener and every list response use it, so both depend on initView
     * having run first.
     */
    private ChangeApplyListAdapter appraiseListAdapter;
    /**
     * Subject tree from the course-list request; stays null until that response arrives, and the
     * search button refuses to open the filter popup while it is null.
     */
    private List<CourseListBean.SubjectTreeBean> subjectTreeBeanList;
    /**
     * Current filter: seeded in initData with this month's range and no subject, replaced on each
     * popup confirm, and reused to reload after a successful submit.
     */
    private EventHomeworkFilterBean mFilterBean;

    /**
     * Header labels for the chosen range and subject; looked up inside the inflated header view,
     * not bound from the activity layout.
     */
    private TextView tvHeaderTime, tvHeaderCourseName;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_apply;
    }

    private void initView() {
        // Pull-to-refresh and load-more are both off, so the list reloads only through the filter
        // popup or after a submit.
        rcvHomework.setPullRefreshEnabled(false);
        rcvHomework.setLoadingMoreEnabled(false);
        // Inflated with a null parent, so the header gets no layout params from a parent and they
        // are set by hand below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_change_apply, null, false);
        tvHeaderTime = headerView.findViewById(R.id.tv_time);
        tvHeaderCourseName = headerView.findViewById(R.id.tv_course_name);

        // MATCH_PARENT width stretches the header across the list and WRAP_CONTENT height fits its
        // content.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rcvHomework.setLayoutManager(new LinearLayoutManager(this));
        appraiseListAdapter = new ChangeApplyListAdapter();
        rcvHomework.addHeaderView(headerView);
        rcvHomework.setAdapter(appraiseListAdapter);

        headerView.findViewById(R.id.tv_stu_app_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject request may still be running or may have failed; without the tree
                // the popup has no subjects to offer, so a retry toast is shown instead.
                if (subjectTreeBeanList == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                StuAppraiseSearchPop studentAppraisePop = new StuAppraiseSearchPop(ChangeApplyActivity.this);
                studentAppraisePop.setBackPressEnable(true)
                        .setOutSideTouchable(true)
                        .setOutSideDismiss(true)
                        .showPopupWindow(tlStuAppraise);
                studentAppraisePop.setData(subjectTreeBeanList);
                studentAppraisePop.setOnConfirmClickListener(new StuAppraiseSearchPop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(EventHomeworkFilterBean eventHomeworkFilterBean) {
                        mFilterBean = eventHomeworkFilterBean;
                        // The time label changes only when a start time was chosen; otherwise it
                        // keeps its earlier text.
                        if (!TextUtils.isEmpty(eventHomeworkFilterBean.getStartTime())) {
                            tvHeaderTime.setText(eventHomeworkFilterBean.getStartTime() + "至" + eventHomeworkFilterBean.getEndTime());
                        }
                        // An empty subject name shows a placeholder prompt instead of a blank
                        // label.
                        tvHeaderCourseName.setText(TextUtils.isEmpty(eventHomeworkFilterBean.getSubjectName()) ? "请选择科目" : eventHomeworkFilterBean.getSubjectName());
                        // mFilterBean was set above, so a later submit reloads with this same
                        // filter.
                        getStudentAppraiseList(eventHomeworkFilterBean);
                    }
                });
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first: the callbacks below, the default load and setListener all use the
        // adapter and header views that initView creates.
        initView();
        //获取课程科目
        RemoteInvoke.createRemote(NetConstant.GET_COURSE_LIST() + "?token=" + SPUtils.getString(this, "token"), null)
                .invoke(this, new RxResultCallback() {
                    @Override
                    public void accept() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o, String message) {
                        // Only caches the tree; nothing is redrawn, and the popup reads the tree
                        // on the next search tap.
                        CourseListBean resBean = JSON.parseObject(o.toString(), CourseListBean.class);
                        subjectTreeBeanList = resBean.getSubjectTree();
                    }

                    @Override
                    public void onError(Object e, String errorMsg) {
                        // On failure subjectTreeBeanList stays null, so the search button keeps
                        // showing its retry toast.
                        ToastUtils.showShort("科目获取失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mFilterBean = new EventHomeworkFilterBean();
        // Start is day 1 of the current month and end is today; Calendar.MONTH is zero-based, so
        // month index 2 becomes 3, and day 7 gives an end day of 7. subjectId is left unset.
        mFilterBean.setStartTime(year + "-" + MyStringUtils.add0ToHeader(2, month + 1) + "-" + MyStringUtils.add0ToHeader(2, 1));
        mFilterBean.setEndTime(year + "-" + MyStringUtils.add0ToHeader(2, month + 1) + "-" + MyStringUtils.add0ToHeader(2, day));
        // This load runs alongside the subject request, and neither waits for the other.
        getStudentAppraiseList(mFilterBean);
    }

    @Override
    public void setListener() {
        //Item事件
        appraiseListAdapter.setOnItemClickListener(new ChangeApplyListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(final ChangeApplyBean.ListsBean coursesBean) {
                // The item is captured as final so the confirm callback can submit it after the
                // user agrees.
                ConfirmPop confirmPop = new ConfirmPop(ChangeApplyActivity.this, "是否确认变更申请?");
                confirmPop.setPopupGravity(Gravity.CENTER);
                confirmPop.showPopupWindow();
                confirmPop.setOnConfirmClickListener(new ConfirmPop.OnConfirmClickListener() {
                    @Override
                    public void onExitClick() {
                        requestConfirm(coursesBean);
                    }
                });
            }
        });
    }

    private void requestConfirm(ChangeApplyBean.ListsBean listBean) {
        // Loading is shown here and again in accept; cancelLoading runs on error or on completion.
        showLoading();
        // The chosen record's four fields are sent as they are; a null field goes into the HashMap
        // as a null value.
        HashMap<String, String> map = new HashMap<>();
        map.put("ddcp", listBean.ddcp);
        map.put("new_tea_sj", listBean.new_tea_sj);
        map.put("new_tea_xm", listBean.new_tea_xm);
        map.put("record_id", listBean.record_id);
        RemoteInvoke.createRemote(NetConstant.GET_CHANGE_APPLY_COMMIT(), map)
                .invoke(this, new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o, String message) {
                        ToastUtils.showShort("提交成功");
                        // Reloads with the last filter so the submitted record's new state
                        // appears; skipped when no filter exists.
                        if (mFilterBean != null) {
                            getStudentAppraiseList(mFilterBean);
                        }
                    }

                    @Override
                    public void onError(Object e, String errorMsg) {
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    private void getStudentAppraiseList(EventHomeworkFilterBean eventHomeworkFilterBean) {
        HashMap<String, String> map = new HashMap<>();
        // Keys come straight from the filter, so an unset subject is sent as whatever getSubjectId
        // returns.
        map.put("startDate", eventHomeworkFilterBean.getStartTime());
        map.put("endDate", eventHomeworkFilterBean.getEndTime());
        map.put("subjectId", eventHomeworkFilterBean.getSubjectId());
        RemoteInvoke.createRemote(NetConstant.GET_CHANGE_APPLY_LIST(), map)
                .invoke(this, new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o, String message) {
                        ChangeApplyBean resultBean = JSON.parseObject(o.toString(), ChangeApplyBean.class);
                        List<ChangeApplyBean.ListsBean> lists = resultBean.lists;
                        // A null or empty list clears the adapter and shows the no-data view;
                        // otherwise the rows are shown and the no-data view is hidden.
                        if (lists == null || lists.size() <= 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            appraiseListAdapter.setData(null);
                            return;
                        }
                        appraiseListAdapter.setData(lists);
                        tvNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Object e, String errorMsg) {
                        // The error text is both toasted and logged, and loading is cancelled here
                        // as well as in onComplete, so either ending hides it.
                        ToastUtils.showShort("获取数据失败，请稍后重试：" + errorMsg);
                        LogUtils.e("获取数据失败，请稍后重试：" + errorMsg);
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
}
