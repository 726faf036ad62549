/*
 * Shows a paged list of finished classes from the server, optionally narrowed by a subject and
 * date range picked in a popup. initData sets up the list and loads page one, and setListener
 * wires the popup confirm and pull-to-refresh/load-more to getHomeworkListData with a reset or
 * advanced currentPage. That method sends the filter and page, then its callback replaces or
 * appends rows, swaps in the empty view and stops load-more once the server total is reached. The
 * subject list kept from a response must exist before the filter popup will open.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.EndClassAdapter;
import com.welnefen.wdappteach.bean.ClassEndDataBean;
import com.welnefen.wdappteach.bean.CourseTypeListBean;
import com.welnefen.wdappteach.bean.event.EventHomeworkFilterBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.ui.TitleLayout;
import com.welnefen.wdappteach.ui.pop.FilterSubAndDatePop;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EndClassActivity extends BaseActivityN {
    //学科筛选---
    private FilterSubAndDatePop subAndDatePop;
    //所有学科列表
    private List<CourseTypeListBean> subjectBeanList;
    @BindView(R.id.tl_end_class)
    TitleLayout titleLayout;
    @BindView(R.id.tv_time)
    TextView tvHeaderTime;
    @BindView(R.id.tv_course_name)
    TextView tvHeaderCourseName;
    @BindView(R.id.rcv_end_class)
    XRecyclerView rcvEndClass;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoData;

    private EndClassAdapter endClassAdapter;

    /**
     * 当前页
     */
    private int currentPage=1;

    /**
     * Last confirmed filter; null until the popup is confirmed, so early requests carry only the
     * page number.
     */
    private EventHomeworkFilterBean filterBean;

    public static void start(FragmentActivity context) {
        Intent intent = new Intent(context, EndClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        endClassAdapter = new EndClassAdapter();
        rcvEndClass.setLayoutManager(new LinearLayoutManager(this));
        rcvEndClass.setAdapter(endClassAdapter);

        getHomeworkListData(false);
    }

    @Override
    public void setListener() {
        subAndDatePop = new FilterSubAndDatePop(this,"");
        subAndDatePop.setOutSideDismiss(true);
        subAndDatePop.setOnConfirmClickListener(new FilterSubAndDatePop.OnButtonClickListener() {
            @Override
            public void onButtonClick(EventHomeworkFilterBean filterBean) {
                EndClassActivity.this.filterBean = filterBean;
                // An empty subject name means no subject was chosen, so the header shows the
                // prompt text instead.
                if (TextUtils.isEmpty(EndClassActivity.this.filterBean.getSubjectName())){
                    tvHeaderCourseName.setText("请选择科目");
                }else {
                    tvHeaderCourseName.setText(EndClassActivity.this.filterBean.getSubjectName());
                }
                currentPage = 1;
                // Load-more may have been switched off after an earlier full load, so a new filter
                // turns it back on before reloading from page 1.
                rcvEndClass.setLoadingMoreEnabled(true);
                // Passing true shows the loading indicator for filter changes, unlike the initial
                // load and the list gestures.
                getHomeworkListData(true);
            }
        });

        rcvEndClass.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rcvEndClass.setLoadingMoreEnabled(true);
                currentPage=1;
                getHomeworkListData(false);
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                getHomeworkListData(false);
            }
        });
    }

    private void getHomeworkListData(boolean isShowLoading) {
        Map<String, String> params = new HashMap<>();
        // Date and subject keys are added only after a filter was confirmed; otherwise the server
        // gets the page alone.
        if (filterBean!=null) {
            params.put("startDate", filterBean.getStartTime());
            params.put("endDate", filterBean.getEndTime());
            params.put("subjectId", filterBean.getSubjectId());
        }
        //页码
        params.put("page", String.valueOf(currentPage));

        RemoteInvoke.createRemote(NetConstant.END_COURSE_LIST(), params).invoke(EndClassActivity.this,
                new RxResultCallback() {
                    @Override
                    public void accept() {
                        if (isShowLoading){
                            showLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Object data, String msg) {
                        ClassEndDataBean classEndDataBean = JSON.parseObject(data.toString(), ClassEndDataBean.class);
                        // Later responses never overwrite the cached subject list, even under a
                        // different filter.
                        if (subjectBeanList == null){
                            subjectBeanList = classEndDataBean.subjectTree;
                        }

                        // Header shows the date range the server reports, joined as start至end.
                        tvHeaderTime.setText(classEndDataBean.startDate+"至"+classEndDataBean.endDate);
                        List<ClassEndDataBean.ListsBean> list = classEndDataBean.lists;
                        // Page 1 replaces the list, so a refresh or new filter drops old rows;
                        // higher pages append.
                        if (currentPage == 1){
                            endClassAdapter.setNewData(list);
                        }else {
                            endClassAdapter.addMoreData(list);
                        }

                        if (endClassAdapter.getItemCount()==0){
                            tvNoData.setVisibility(View.VISIBLE);
                            rcvEndClass.setVisibility(View.GONE);
                        }else{
                            tvNoData.setVisibility(View.GONE);
                            rcvEndClass.setVisibility(View.VISIBLE);
                        }

                        // Only checked past page 1; e.g. total 25 with 10 per page, after page 3
                        // the adapter holds 25 ≥ 25, so the toast shows and load-more is disabled.
                        if (currentPage>1&&endClassAdapter.getItemCount()>=classEndDataBean.total){
                            //数据全部加载完毕
                            ToastUtils.showShort("已加载所有数据");
                            rcvEndClass.setLoadingMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Object data, String msg) {
                        // Rolls the page back so the next load-more asks again for the page that
                        // failed; e.g. failing on page 3 leaves currentPage at 2, and the next
                        // scroll requests 3.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        rcvEndClass.refreshComplete();
                        rcvEndClass.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                        rcvEndClass.refreshComplete();//停止刷新
                        rcvEndClass.loadMoreComplete();//停止加载更多
                    }
                });
    }

    @OnClick({R.id.tv_to_search})
    public void click(View v) {
        // Guard kept because the annotation lists the ID explicitly and the method is shared by
        // that binding.
        if (v.getId() == R.id.tv_to_search) {
            // Without a subject list from the server the popup has nothing to show, so the user is
            // asked to retry.
            if(subjectBeanList == null){
                ToastUtils.showShort("数据异常，请稍后重试");
                return;
            }
            subAndDatePop.showPopupWindow(titleLayout);
            subAndDatePop.setData(subjectBeanList);
        }
    }

}
