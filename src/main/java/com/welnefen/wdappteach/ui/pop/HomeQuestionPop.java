/*
 * Lists pending questionnaire items in a popup that scales in over MainActivity, and removes items
 * as they are skipped or completed. onViewCreated registers with EventBus and finds the
 * RecyclerView, so setData can only run after the content view exists. setData builds the adapter
 * over the given list and handles skip and enter clicks. A QadSuccessEvent drops the matching
 * item, and the popup dismisses itself once the list is empty. Back presses never close it; a
 * second press within two seconds exits the app.
 */
package com.welnefen.wdappteach.ui.pop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.adapter.HomeQuestionAdapter;
import com.welnefen.wdappteach.bean.event.QadSuccessEvent;
import com.welnefen.wdappteach.common.AppManager;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.HomeQuestionListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class HomeQuestionPop extends BasePopupWindow{

    private HomeQuestionAdapter homeQuestionAdapter;
    private List<HomeQuestionListBean> dataList;
    private RecyclerView recyclerView;
    private final MainActivity mContext;
    private OnSubjectItemClickListener listener;
    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 makes the
     * first press always show the toast.
     */
    private long exitTime = 0;

    public HomeQuestionPop(MainActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        // Registered when the view is created and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        recyclerView = findViewById(R.id.rcv_home_question);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSuccessRefresh(QadSuccessEvent event){
        // Removes only the first item whose id equals the event's question id and then returns, so
        // a second item with the same id stays. A null or empty list is ignored.
        if(this.dataList!=null&&this.dataList.size()>0){
            for(int i = 0;i<this.dataList.size();i++){
                HomeQuestionListBean bean = this.dataList.get(i);
                if(TextUtils.equals(bean.getId(), event.getQuestionId())){
                    this.dataList.remove(bean);
                    // If items remain, the adapter is refreshed; removing the last item dismisses
                    // the popup instead.
                    if(this.dataList.size()>0){
                        homeQuestionAdapter.notifyDataSetChanged();
                    }else{
                        this.dismiss();
                    }
                    return;
                }
            }
        }
    }

    /**
     * recyclerView is looked up in onViewCreated, so calling this before then fails.
     */
    public void setData(List<HomeQuestionListBean> data) {
        this.dataList = data;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        homeQuestionAdapter = new HomeQuestionAdapter(dataList);
        recyclerView.setAdapter(homeQuestionAdapter);
        homeQuestionAdapter.setOnItemClickListener(new HomeQuestionAdapter.OnItemClickListener() {
            @Override
            public void clickItem(HomeQuestionListBean bean, int position, String from) {
                // "skip" removes the row at the adapter position and dismisses when none remain.
                // "enter" opens the questionnaire page and leaves the row in place until a
                // QadSuccessEvent removes it.
                if(from.equals("skip")){
                    dataList.remove(position);
                    if(dataList.size()<=0){
                        dismiss();
                    }else{
                        homeQuestionAdapter.notifyDataSetChanged();
                    }
                }else if(from.equals("enter")){
                    // The page URL is the base URL plus the questionnaire path, with the item id
                    // as wjid. It is passed to WebviewActivity under the stydu_h5_url key.
                    String url =  NetConstant.getmBaseUrl() +"plugin/teaching-evaluation/wjlist.html?wjid="+bean.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("stydu_h5_url", url);
                    Intent intent = new Intent(getContext(), WebviewActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener onSubjectItemClickListener) {
        this.listener = onSubjectItemClickListener;
    }

    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(int position,String from);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_home_question);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Two presses within 2000 ms exit the app. With exitTime 0, a press at 10000 shows the
        // toast and sets exitTime to 10000. A press at 11500, 1500 ms later, then exits, while a
        // press at 13000 would show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort("亲，再点击一次退出应用啦!");
            exitTime = System.currentTimeMillis();
        } else {
            //退出程序.
            AppManager.getAppManager().appExit(getContext());
        }
        // Returning true consumes the back press, so the popup stays open after the toast.
        return true;
    }
}
