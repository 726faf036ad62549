package com.welnefen.wdappteach.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.model.AskBean;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

public class LocalDataSource implements DataSource {
    protected static final String TAG = LocalDataSource.class.getSimpleName();
    private static LocalDataSource INSTANCE;
    private Context mContext;

    private LocalDataSource(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    public static LocalDataSource getInstance(@NonNull Context context) {
        LogUtils.d(TAG, "-getInstance--");
        if (INSTANCE == null) {
            INSTANCE = new LocalDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void get(@NonNull final String key, @NonNull final GetOneCallback callback) {
        LogUtils.d(TAG, "-get--");
        DataSupport.where("askId = ?", key).findFirstAsync(AskBean.class).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                AskBean item = (AskBean) t;
                LogUtils.d(TAG, "-get--item--" + item);
                if (item != null) {
                    callback.onLoaded(item);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getAll(@NonNull final LoadAllCallback callback) {
        LogUtils.d(TAG, "-getAll--");
        DataSupport.where("toMobile = ?", SPUtils.getString(mContext, "username"))
                .findAsync(AskBean.class)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> list) {
                        LogUtils.d(TAG, "-getAll--items--" + list.toString());
                        if (list == null || list.isEmpty()) {
                            callback.onDataNotAvailable();
                        } else {
                            callback.onLoaded((List<AskBean>) list);
                        }
                    }
                });
    }

    @Override
    public void saveAll(@NonNull List<AskBean> items) {
        deleteAll();
        DataSupport.saveAllAsync(items).listen(null);
    }

    @Override
    public void save(@NonNull AskBean item) {
        LogUtils.d(TAG, "-save--");
        item.saveOrUpdateAsync("askId = ?", item.getAskId()).listen(null);
    }

    @Override
    public void delete(@NonNull String key) {
        DataSupport.deleteAllAsync(AskBean.class, "askId = ?", key).listen(null);
    }

    @Override
    public void deleteAll() {
        LogUtils.d(TAG, "-deleteAll--");
        DataSupport.deleteAllAsync(AskBean.class, "toMobile = ?", SPUtils.getString(mContext, "username")).listen(null);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void updateItem(@NonNull final String key, final boolean isUnread, final long lastTime) {
        LogUtils.d(TAG, "-updateItem--");
        DataSupport.where("askId = ?", key).findFirstAsync(AskBean.class).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                AskBean item = (AskBean) t;
                if (item != null) {
                    LogUtils.d(TAG, "-updateItem--000-item--" + item.toString());
                    item.setUnread(isUnread);
                    item.setCreateTime(lastTime);
                    item.saveOrUpdateAsync("askId = ?", key).listen(null);
                    LogUtils.d(TAG, "-updateItem--111-item--" + item.toString());
                }
            }
        });
    }
}
