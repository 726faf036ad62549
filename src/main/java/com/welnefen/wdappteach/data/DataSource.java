package com.welnefen.wdappteach.data;

import android.support.annotation.NonNull;

import com.welnefen.wdappteach.model.AskBean;

import java.util.List;

public interface DataSource {
    interface LoadAllCallback {
        void onLoaded(List<AskBean> items);

        void onDataNotAvailable();
    }

    interface GetOneCallback {
        void onLoaded(AskBean item);

        void onDataNotAvailable();
    }

    void get(@NonNull String key,@NonNull GetOneCallback callback);

    void getAll(@NonNull LoadAllCallback callback);

    void saveAll(@NonNull List<AskBean> items);

    void save(@NonNull AskBean item);

    void delete(@NonNull String key);

    void deleteAll();

    void refresh();

    void updateItem(@NonNull String key, boolean isUnread, long createTime);

}
