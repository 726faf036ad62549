package com.welnefen.wdappteach.data;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.model.AskBean;
import com.welnefen.wdappteach.model.AskInfoModel;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteDataSource implements DataSource {
    protected static final String TAG = RemoteDataSource.class.getSimpleName();
    private static RemoteDataSource INSTANCE;
    private static final int SERVICE_LATENCY_IN_MILLIS = 5000;
    private static Map<String, AskBean> SERVICE_DATA;
    private Context mContext;
    protected static int PAGE_SIZE = 1000;
    private static int page = 0;

    private RemoteDataSource(@NonNull Context context) {
        mContext = context.getApplicationContext();
        SERVICE_DATA = new LinkedHashMap<String, AskBean>();
    }

    public static RemoteDataSource getInstance(@NonNull Context context) {
        LogUtils.d(TAG, "-getInstance--");
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void get(@NonNull final String key, @NonNull final GetOneCallback callback) {
        LogUtils.d(TAG, "-get--");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AskBean item = SERVICE_DATA.get(key);

                if (item != null) {
                    callback.onLoaded(item);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        }, SERVICE_LATENCY_IN_MILLIS);
    }

    @Override
    public void getAll(@NonNull final LoadAllCallback callback) {
        LogUtils.d(TAG, "-getAll--");
        String userId = SPUtils.getString(mContext, "teacher_id");
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "3");
        params.put("teacherId", userId);
        params.put("page", "1");
        params.put("limit", PAGE_SIZE + "");
        NetApi.getInstance().getAskInfomation(PAGE_SIZE, page, params).subscribe(new ResultSubscriber<AskInfoModel>() {
            @Override
            public void onNext(AskInfoModel askInfoModel) {
                super.onNext(askInfoModel);
                LogUtils.d(TAG, "-getAll-onNext-" + askInfoModel.toString());
                List<AskBean> askBeans = askInfoModel.getAskList();
                if (askBeans != null && !askBeans.isEmpty()) {
                    callback.onLoaded(askBeans);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.d(TAG, "-getAll-onError-" +e.toString());
                callback.onDataNotAvailable();
            }
        });

    }

    @Override
    public void saveAll(@NonNull List<AskBean> items) {
        LogUtils.d(TAG, "-saveAll--");
        for (AskBean item : items) {
            SERVICE_DATA.put(item.getAskId(), item);
        }
    }

    @Override
    public void save(@NonNull AskBean item) {
        LogUtils.d(TAG, "-save--");
        SERVICE_DATA.put(item.getAskId(), item);
    }

    @Override
    public void delete(@NonNull String key) {
        if (SERVICE_DATA.containsKey(key)) {
            SERVICE_DATA.remove(key);
        }
    }

    @Override
    public void deleteAll() {
        LogUtils.d(TAG, "-deleteAll--");
        SERVICE_DATA.clear();
    }

    @Override
    public void refresh() {

    }

    private AskBean getCachedBy(String key) {
        LogUtils.d(TAG, "-getCachedBy--");
        if (SERVICE_DATA == null || SERVICE_DATA.isEmpty()) {
            LogUtils.d(TAG, "-getCachedBy--111");
            return null;
        }
        LogUtils.d(TAG, "-getCachedBy--222");
        return SERVICE_DATA.get(key);
    }

    @Override
    public void updateItem(@NonNull String key, boolean isUnread, long lastTime) {
        LogUtils.d(TAG, "-updateItem--");
        AskBean cacheModel = getCachedBy(key);
        if (cacheModel != null) {
            LogUtils.d(TAG, "-updateItem--111");
            cacheModel.setUnread(isUnread);
            cacheModel.setCreateTime(lastTime);
        }
    }
}
