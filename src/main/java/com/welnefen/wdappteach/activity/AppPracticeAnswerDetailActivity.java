/*
 * Shows answer details for one course's in-class practice: a course and class header, the class
 * size, and a list of the questions most often answered wrongly. start passes the course id, and
 * initData requests the practice answer totals for it. When a response arrives, it is parsed with
 * fastjson, and a header view is inflated and filled before a list adapter is installed for the
 * questions. An empty response only shows a message, and a failed request closes the screen.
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
import com.welnefen.wdappteach.adapter.PracticeOnClassDetailListAdapter;
import com.welnefen.wdappteach.bean.PracticeOnClassDetailBean;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.net.callback.RemoteInvoke;
import com.welnefen.wdappteach.net.callback.RxResultCallback;
import com.welnefen.wdappteach.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppPracticeAnswerDetailActivity extends BaseActivityN {

    @BindView(R.id.rcv_practice_list)
    XRecyclerView rcvPracticeList;
    @BindView(R.id.view_no_data)
    View viewNoData;
    /**
     * These header text views live in the header inflated in onNext, not in the activity layout,
     * so they stay null until data arrives.
     */
    private TextView tvTitle, tvContent, tvClassNum, tvListTitle;

    public static void start(Context context, String courseId){
        Intent intent = new Intent(context, AppPracticeAnswerDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives null, which is sent as the courseId value.
        String courseId = getIntent().getStringExtra("courseId");
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        RemoteInvoke.createRemote(NetConstant.PRACTICE_ANSWER_TOTAL(), map)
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
                    public void onNext(Object data, String msg) {
                        // An empty response text counts as no data. The server message is shown
                        // when present; otherwise a fixed Chinese text meaning "data error, please
                        // try again later" is shown. The list is left without an adapter.
                        if (TextUtils.isEmpty(data.toString())){
                            if (TextUtils.isEmpty(msg))
                            {
                                ToastUtils.showShort("数据异常，请稍后重试");
                            }else {
                                ToastUtils.showShort(msg);
                            }
                        }else {
                            // fastjson maps the response text onto the bean's properties.
                            PracticeOnClassDetailBean detailBean = JSON.parseObject(data.toString(), PracticeOnClassDetailBean.class);
                            // Inflating with a null parent drops the root layout parameters from
                            // the XML, so full width and content height are set here before the
                            // header is added.
                            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            View headerView = LayoutInflater.from(AppPracticeAnswerDetailActivity.this).inflate(R.layout.header_parctice_detail_list_header, null, false);
                            headerView.setLayoutParams(params);
                            tvTitle = headerView.findViewById(R.id.tv_title);
                            tvContent = headerView.findViewById(R.id.tv_content);
                            tvClassNum = headerView.findViewById(R.id.tv_class_num);
                            tvListTitle = headerView.findViewById(R.id.tv_list_title);

                            tvTitle.setText(detailBean.getCourseName());
                            tvContent.setText(detailBean.getClassName());
                            // A fixed Chinese label meaning "class size" comes before the count;
                            // for example, 35 students shows that label followed by 35.
                            tvClassNum.setText("班级人数：" + detailBean.getClassStudentNum());

                            PracticeOnClassDetailBean.HighErrorQuestionsBean questionsBean = detailBean.getHighErrorQuestions();
                            // The list title and the questions both come from the
                            // high-error-questions part of the response.
                            tvListTitle.setText(questionsBean.getHeadTitle());
                            List<PracticeOnClassDetailBean.HighErrorQuestionsBean.QuestionsBean> dataList = questionsBean.getQuestions();
                            PracticeOnClassDetailListAdapter adapter = new PracticeOnClassDetailListAdapter(dataList);
                            // The header becomes part of the list, so it scrolls together with the
                            // questions.
                            rcvPracticeList.addHeaderView(headerView);
                            rcvPracticeList.setLayoutManager(new LinearLayoutManager(AppPracticeAnswerDetailActivity.this));
                            rcvPracticeList.setAdapter(adapter);
                            // With no questions, the no-data view is shown while the header stays
                            // in the list.
                            if (dataList.size() == 0){
                                viewNoData.setVisibility(View.VISIBLE);
                            }else{
                                viewNoData.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onError(Object data, String msg) {
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    public void setListener() {
        // Both gestures are disabled, so the list changes only through onNext.
        rcvPracticeList.setPullRefreshEnabled(false);
        rcvPracticeList.setLoadingMoreEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_practice_answer_detail;
    }
}
