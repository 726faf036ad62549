/*
 * Base for screens that show a paged list inside a pull-to-refresh frame, with empty and error
 * views. initData binds the views from refreshRootLayout, installs the subclass adapter and starts
 * an automatic refresh. setListener routes the error view, pull-down and load-more gestures to
 * getData. getData checks connectivity, then either runs the subclass's private data hook or
 * executes the subclass's request, parsed with getType. Results reach bindData or nodataDeal,
 * which read the shared isRefreshFlag and mPageNum to decide whether to replace or append data and
 * which gesture to end.
 */
package com.welnefen.wdappteach.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.BaseActivityN;
import com.welnefen.wdappteach.adapter.CommonAdapter;
import com.welnefen.wdappteach.okgo.callback.RhMultiBaseCallBack;
import com.welnefen.wdappteach.okgo.model.RhMutipResponse;
import com.welnefen.wdappteach.okgo.utils.OkCommon;
import com.welnefen.wdappteach.utils.NetStateUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * activity的基类
 *
 */

public abstract class BasePagerActivity<T> extends BaseActivityN {
    protected PtrClassicFrameLayout baseRefreshFrame;
    protected View layout_error_view;// 加载错误
    protected View loading_empty_view;// 加载为空
    protected View refreshRootLayout;// 底布局根节点
    protected LinearLayout llyRetry;// 重试按钮布局
    protected ListView baseLv;
    protected CommonAdapter adapter;
    /**
     * List that bindData fills and showEmpty clears, each followed by
     * adapter.notifyDataSetChanged().
     */
    protected List<T> data = new ArrayList<T>();
    /**
     * Page counter: reset to 1 on every refresh and incremented after each successful bind, so any
     * value above 1 makes bindData append instead of replace.
     */
    protected int mPageNum = 1;
    /**
     * When true, neither the initial automatic refresh nor the gesture handlers call getData, so
     * no request is made.
     */
    protected boolean isTestFlag;
    private boolean isRefreshFlag;//是异步加载还是上来更新数据：true表示更新数据，默认false

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs first because it must set refreshRootLayout; every lookup below reads from
        // it and fails on null.
        initView();

        baseRefreshFrame = (PtrClassicFrameLayout) refreshRootLayout.findViewById(R.id.base_refresh_frame);
        baseLv = (ListView) refreshRootLayout.findViewById(R.id.base_lv);
        layout_error_view = refreshRootLayout.findViewById(R.id.loading_data_error_layout);
        loading_empty_view = refreshRootLayout.findViewById(R.id.loading_data_empty_layout);
        llyRetry = (LinearLayout) layout_error_view.findViewById(R.id.retry_connect_net);

        TextView tvEmpty = (TextView) loading_empty_view.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有数据");

        adapter = getAdatper(this);
        baseLv.setAdapter(adapter);
        if (!isTestFlag) {
            autoRefresh();
        }
    }

    @Override
    public void setListener() {
        layout_error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides both overlays, resets to page 1 and marks the cycle as a refresh before
                // triggering the refresh header again.
                setloadingView();
                mPageNum = 1;
                isRefreshFlag = true;
                autoRefresh();
            }
        });
        baseRefreshFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageNum = 1;
                isRefreshFlag = true;
                if (!isTestFlag) {
                    getData();
                }
            }
        });
        // Load-more leaves mPageNum at the value bindData last advanced it to, so the next
        // successful bind appends.
        baseRefreshFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isRefreshFlag = false;
                if (!isTestFlag) {
                    getData();
                }
            }
        });
    }

    protected void getData() {
        // Without a connection the active gesture is ended first, so its header or footer stops,
        // then the error view is shown and no request is sent.
        if (!NetStateUtil.isConnected(this)) {
            if (isRefreshFlag) {
                baseRefreshFrame.refreshComplete();
            } else {
                baseRefreshFrame.loadMoreComplete(true);
            }
            showNetWorkError();
            return;
        }
        // Subclasses returning true here supply data through doPrivateData and must end the
        // gesture themselves, for example through bindData or nodataDeal, since nothing here
        // completes it.
        if (isNeedData()) {
            doPrivateData();
            return;
        }
        // getType gives the full response type so the callback can parse the body into
        // RhMutipResponse of T; a null or empty list counts as no data, while a failed result and
        // a transport error both count as errors.
        okGoRequest().execute(new RhMultiBaseCallBack<RhMutipResponse<T>>(this, getType()) {

            @Override
            public void doSuccess(RhMutipResponse<T> response) {
                List<T> listData = response.getData();
                if (listData == null || listData.isEmpty()) {
                    nodataDeal(false);
                } else {
                    bindData(listData);
                }
            }

            @Override
            public void doFailed(RhMutipResponse<T> response) {
                super.doFailed(response);
                nodataDeal(true);
            }

            @Override
            public void onError(Response<RhMutipResponse<T>> response) {
                super.onError(response);
                nodataDeal(true);
            }
        });

    }

    /**
     * A page shorter than OkCommon.DEFAULT_PAGE_SIZE is treated as the last one: after a refresh
     * this disables load-more, otherwise it re-enables it; after a load-more the same verdict goes
     * to loadMoreComplete.
     */
    protected void closeRefresh(int dataSzie) {
        if (isRefreshFlag) {
//            当返回的数据集合小于默认每页数据大小时，关闭加载更多的监听
            if (dataSzie < OkCommon.DEFAULT_PAGE_SIZE) {
                baseRefreshFrame.refreshComplete();
                baseRefreshFrame.setLoadMoreEnable(false);
            } else {//  当数据超过默认的每页条是还要继续加载更多
                baseRefreshFrame.refreshComplete();
                if (!baseRefreshFrame.isLoadMoreEnable()) {
                    baseRefreshFrame.setLoadMoreEnable(true);
                }
            }
        } else {
            if (dataSzie < OkCommon.DEFAULT_PAGE_SIZE) {
//                                当数据不足默认的每页记录的时候就禁止加载跟过了
                baseRefreshFrame.loadMoreComplete(false);
            } else {//  当数据超过默认的每页条是还要继续加载更多
                baseRefreshFrame.loadMoreComplete(true);
            }
        }
    }

    /**
     * 绑定数据
     * 兼容page=1 的情况
     *
     * @param listData
     */
    protected void bindData(List<T> listData) {
        if (listData != null) {
            showContentView();
//            当时加载更多的时候
            if (mPageNum > 1) {
                data.addAll(listData);
            } else {//            刷新的时候替换原有数据
                data.clear();
                data.addAll(listData);
            }
            // mPageNum advances only after the data is merged: a refresh binds at 1 and leaves 2,
            // so the next load-more appends.
            closeRefresh(listData.size());
            mPageNum++;
            adapter.notifyDataSetChanged();
        }
    }

    protected void nodataDeal(boolean isError) {
        if (isRefreshFlag) {
            baseRefreshFrame.refreshComplete();
            // Empty and error views replace the list only for a first-page refresh; a failed
            // load-more just ends the footer with no more pages and keeps existing rows.
            if (mPageNum == 1) {
                if(isError)
                    showNetWorkError();
                else
                    showEmpty();
            }
        } else {// 当是加载更多的时候
            baseRefreshFrame.loadMoreComplete(false);
        }
    }

    public void autoRefresh() {
        // The refresh runs 100 ms later on the calling thread's looper rather than inline;
        // autoRefresh(true) then shows the header and leads to onRefreshBegin.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                baseRefreshFrame.autoRefresh(true);
            }
        }, 100);
    }

    // --------------------ViewSwitcher---------------------
    private void showContentView() {
        loading_empty_view.setVisibility(View.GONE);
        layout_error_view.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        data.clear();
        adapter.notifyDataSetChanged();
        baseRefreshFrame.setLoadMoreEnable(false);// 在空界面不能上拉加载
        loading_empty_view.setVisibility(View.VISIBLE);
        layout_error_view.setVisibility(View.GONE);
    }

    /**
     * 加载失败
     *
     */
    protected void showNetWorkError() {
        loading_empty_view.setVisibility(View.GONE);
        layout_error_view.setVisibility(View.VISIBLE);
    }

    /**
     * 网络加载转菊花
     *
     */
    protected void setloadingView() {
        loading_empty_view.setVisibility(View.GONE);
        layout_error_view.setVisibility(View.GONE);
    }

    //    应对某些类型的Activity的需求特殊性，在刷新的时候，不是从网络或者缓存获取数据
//    的功能自定义接口
    protected void doPrivateData() {
    }

    /**
     * 是否需要某些类型刷新的时候取数据库，各自私有的方法
     *
     * @return
     */
    protected boolean isNeedData() {
        return false;
    }

    /**
     * @param mContext
     * @return 设置adapter
     */
    protected abstract CommonAdapter getAdatper(Context mContext);

    //    抽取出每一个子类Response的type类型
    protected abstract Type getType();

    public abstract void initView();

    /**
     * @return 网络请求
     */
    protected abstract BodyRequest okGoRequest();
}
