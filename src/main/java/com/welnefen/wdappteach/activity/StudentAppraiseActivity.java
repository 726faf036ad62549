/*
 * Shows a list of student appraisals that the user filters by date range and subject, and opens a
 * web page for a tapped item. When the screen starts, it asks the course-list endpoint for a
 * subject tree and keeps it in subjectTreeBeanList. Tapping the search link in the list header
 * opens StuAppraiseSearchPop with that tree. Confirming the popup updates the header labels and
 * calls getStudentAppraiseList, which fills the adapter or shows the empty-data view.
 * appraiseListAdapter is created only in initView, which initData runs first, and setListener
 * dereferences it.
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
import com.welnefen.wdappteach.adapter.StudentAppraiseListAdapter;
import com.welnefen.wdappteach.bean.CourseListBean;
import com.welnefen.wdappteach.bean.StudentAppraiseBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.ui.TitleLayout;
import com.welnefen.wdappteach.ui.pop.StuAppraiseSearchPop;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class StudentAppraiseActivity extends BaseActivityN {
    @BindView(R.id.rcv_student_appraise)
    XRecyclerView rcvHomework;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoData;
    @BindView(R.id.tl_student_appraise)
    TitleLayout tlStuAppraise;

    /**
     * These two labels live in the inflated list header rather than the activity layout, so they
     * are looked up on headerView instead of bound by id.
     */
    private TextView tvHeaderTime;
    private TextView tvHeaderCourseName;

    private StudentAppraiseListAdapter appraiseListAdapter;

    /**
     * Holds null until the course-list request succeeds; if that request fails it stays null, and
     * the search link refuses to open the popup.
     */
    private List<CourseListBean.SubjectTreeBean> subjectTreeBeanList;

    public static void start(Context context){
        Intent intent = new Intent(context, StudentAppraiseActivity.class);
        context.startActivity(intent);
    }

    private void initView(){
        // Both refresh gestures are off, so the list changes only when a filter is confirmed.
        rcvHomework.setPullRefreshEnabled(false);
        rcvHomework.setLoadingMoreEnabled(false);
        // The header is inflated without a parent, so its root layout params are not applied; the
        // following lines give it full width and wrapped height explicitly.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_student_appraise,null,false);
        tvHeaderTime = headerView.findViewById(R.id.tv_time);
        tvHeaderCourseName = headerView.findViewById(R.id.tv_course_name);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        rcvHomework.setLayoutManager(new LinearLayoutManager(this));
        appraiseListAdapter = new StudentAppraiseListAdapter();
        rcvHomework.addHeaderView(headerView);
        rcvHomework.setAdapter(appraiseListAdapter);

        headerView.findViewById(R.id.tv_stu_app_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening the filter before the subject tree has arrived or after
                // that request failed.
                if(subjectTreeBeanList==null){
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }

                StuAppraiseSearchPop stuAppraiseSearchPop = new StuAppraiseSearchPop(StudentAppraiseActivity.this);
                stuAppraiseSearchPop.setBackPressEnable(true)
                        .setOutSideTouchable(true)
                        .setOutSideDismiss(true)
                        .showPopupWindow(tlStuAppraise);
                stuAppraiseSearchPop.setData(subjectTreeBeanList);
                stuAppraiseSearchPop.setOnConfirmClickListener(new StuAppraiseSearchPop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(EventHomeworkFilterBean mFilterBean) {
                        // The range label changes only when a start time is chosen, so an empty
                        // start keeps the previous text; with start A and end B it reads "A至B".
                        if(!TextUtils.isEmpty(mFilterBean.getStartTime())){
                            tvHeaderTime.setText(mFilterBean.getStartTime()+"至"+mFilterBean.getEndTime());
                        }
                        // An empty subject name puts the prompt text back instead of leaving a
                        // blank label.
                        tvHeaderCourseName.setText(TextUtils.isEmpty(mFilterBean.getSubjectName())?"请选择科目":mFilterBean.getSubjectName());
                        // The request is sent with whatever the filter holds, including empty or
                        // null fields.
                        getStudentAppraiseList(mFilterBean);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_appraise;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
        // The token is read from shared preferences and appended as a query parameter; the
        // response only fills the subject tree and nothing is shown.
        RemoteInvoke.createRemote(NetConstant.GET_COURSE_LIST() + "?token=" + SPUtils.getString(this, "token"), null).invoke(this, new RxResultCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object data, String msg) {
                CourseListBean responseBean = JSON.parseObject(data.toString(), CourseListBean.class);
                // This is the only place the tree is assigned, and the search click reads it
                // later.
                subjectTreeBeanList = responseBean.getSubjectTree();
            }

            @Override
            public void onError(Object msg, String s) {
                ToastUtils.showShort("科目获取失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void accept() {

            }
        });
    }

    @Override
    public void setListener() {
        // Depends on appraiseListAdapter having been created in initView.
        appraiseListAdapter.setOnItemClickListener(new StudentAppraiseListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(StudentAppraiseBean.ListsBean listsBean) {
                // Builds the page address by appending the item's grade name, grade id, subject
                // id, sksj and sj as raw query values.
                String url = NetConstant.STUDENT_CLASS_DETAIL()+"?" +
                        "name=" + listsBean.getGrade_name() +
                        "&id=" + listsBean.getGrade_id() +
                        "&subject_id=" + listsBean.getSubject_id() +
                        "&sksj=" + listsBean.getSksj() +
                        "&sj=" + listsBean.getSj();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(StudentAppraiseActivity.this, WebviewActivity.class);
                // The address is passed to WebviewActivity under the key "stydu_h5_url", spelled
                // exactly as here.
                bundle.putString("stydu_h5_url", url);
                intent.putExtras(bundle);
                startActivity(intent);
            }


        });

    }

    /**
     * Posts startDate, endDate and subjectId from the filter and replaces the adapter contents
     * with the returned lists.
     */
    private void getStudentAppraiseList(EventHomeworkFilterBean filterBean){
        HashMap<String,String> params = new HashMap<>();
        params.put("startDate",filterBean.getStartTime());
        params.put("endDate",filterBean.getEndTime());
        params.put("subjectId",filterBean.getSubjectId());
        RemoteInvoke.createRemote(NetConstant.GET_STUDENT_APPRAISE_LIST(), params).invoke(this, new RxResultCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Object data, String msg) {
                List<StudentAppraiseBean.ListsBean> listsBeanList = JSON.parseObject(data.toString(), StudentAppraiseBean.class).getLists();
                // A null or empty list shows the no-data view and clears the adapter by passing
                // null, so no rows from an earlier filter remain.
                if(listsBeanList!=null && listsBeanList.size()>0){
                    appraiseListAdapter.setData(listsBeanList);
                    tvNoData.setVisibility(View.GONE);
                }else{
                    tvNoData.setVisibility(View.VISIBLE);
                    appraiseListAdapter.setData(null);
                }
            }

            @Override
            public void onError(Object msg, String s) {
                // A failure is only logged; the list and the no-data view keep their previous
                // state.
                LogUtils.e("获取数据失败，请稍后重试："+s);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void accept() {
                // The loading indicator is shown here and hidden in onComplete.
                showLoading();
            }
        });
    }
}
