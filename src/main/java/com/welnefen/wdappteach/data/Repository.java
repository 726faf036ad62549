package com.welnefen.wdappteach.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.welnefen.wdappteach.model.AskBean;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Repository implements DataSource {

    protected static final String TAG = Repository.class.getSimpleName();

    private static Repository INSTANCE = null;

    private final DataSource mRemoteDataSource;

    private final DataSource mLocalDataSource;

    private Map<String, AskBean> mCache;

    private Context mContext;

    private boolean mCacheIsDirty = false;

    boolean isHaveDBData = false;
    boolean isHaveInit = false;

    private Repository(@NonNull DataSource remoteDataSource,
                       @NonNull DataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    public static Repository getInstance(@NonNull DataSource remoteDataSource,
                                               @NonNull DataSource localDataSource) {
        LogUtils.d(TAG, "-getInstance--");
        if (INSTANCE == null) {
            INSTANCE = new Repository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void get(@NonNull final String key, @NonNull final GetOneCallback callback) {
        AskBean cachedItem = getCachedBy(key);
        //从缓存中获取数据
        if (cachedItem != null) {
            callback.onLoaded(cachedItem);
            return;
        }

        mLocalDataSource.get(key, new GetOneCallback() {
            @Override
            public void onLoaded(AskBean item) {
                if (mCache == null) {
                    mCache = new LinkedHashMap<String, AskBean>();
                }
                mCache.put(item.getAskId(), item);
                callback.onLoaded(item);
            }

            @Override
            public void onDataNotAvailable() {
                mRemoteDataSource.get(key, new GetOneCallback() {
                    @Override
                    public void onLoaded(AskBean item) {
                        mLocalDataSource.save(item);
                        if (mCache == null) {
                            mCache = new LinkedHashMap<String, AskBean>();
                        }
                        mCache.put(item.getAskId(), item);
                        callback.onLoaded(item);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }
                });
            }
        });
    }

    @Override
    public void getAll(@NonNull final LoadAllCallback callback) {
        LogUtils.d(TAG, "-getAll--");
        //缓存不为空
        if (mCache != null && mCacheIsDirty == false) {
            callback.onLoaded(new ArrayList<AskBean>(mCache.values()));//缓存中获取
            return;
        }

        if (mCacheIsDirty) {
            getFromRemoteDataSource(callback);
        } else {
            getFromLocalDataSource(callback);
        }
    }

    public List<AskBean> getAllData(){
        LogUtils.d(TAG, "-getAllData--");
        List<AskBean> list = null;
        if(mCache != null){
            LogUtils.d(TAG, "-getAllData--111");
            List<AskBean> data = new ArrayList<AskBean>(mCache.values());
            list = new ArrayList<>();
            if(data == null || data.isEmpty()){

            }else {
                for(AskBean item :data){
                    list.add(item);
                }
            }
        }
        LogUtils.d(TAG, "-getAllData--222--size--"+(list == null?0:list.size()));
        return list;
    }

    private void getFromLocalDataSource(@NonNull final LoadAllCallback callback) {
        LogUtils.d(TAG, "-getFromLocalDataSource--");
        mLocalDataSource.getAll(new LoadAllCallback() {
            @Override
            public void onLoaded(List<AskBean> items) {
                isHaveDBData = true;
                LogUtils.d(TAG, "-getFromLocalDataSource--111--" + items.size());
                refreshCache(items);
                callback.onLoaded(new ArrayList<AskBean>(mCache.values()));
            }

            //获取网络数据
            @Override
            public void onDataNotAvailable() {
                isHaveDBData = false;
                LogUtils.d(TAG, "-getFromLocalDataSource--222");

                getFromRemoteDataSource(callback);
            }
        });
    }

    private void getFromRemoteDataSource(@NonNull final LoadAllCallback callback) {
        LogUtils.d(TAG, "-getFromRemoteDataSource--");
        mRemoteDataSource.getAll(new LoadAllCallback() {
            @Override
            public void onLoaded(List<AskBean> items) {
                LogUtils.d(TAG, "-getFromRemoteDataSource--000--" + items.size());
                if (mCache == null) {
                    //init cache
                    refreshCache(items);
                } else {
                    isHaveDBData = true;
                    LogUtils.d(TAG, "-getFromRemoteDataSource--cacheSize--"+mCache.size());
                }

                LogUtils.d(TAG, "-getFromRemoteDataSource--111");
                refreshLocalDataSource(items);
                LogUtils.d(TAG, "-getFromRemoteDataSource--222");

                callback.onLoaded(new ArrayList<AskBean>(mCache.values()));
                LogUtils.d(TAG, "-getFromRemoteDataSource--333");
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void refreshLocalDataSource(List<AskBean> items) {
        LogUtils.d(TAG, "-refreshLocalDataSource--"+"isHaveDBData--"+isHaveDBData+"--itemsSize--"+items.size());
        if (!isHaveDBData) {
            LogUtils.d(TAG, "-refreshLocalDataSource--111--");
            mLocalDataSource.deleteAll();
            mLocalDataSource.saveAll(items); //没有数据时需要存储
        } else {
            LogUtils.d(TAG, "-refreshLocalDataSource--222--");
            Collection<AskBean> values = mCache.values();
            LogUtils.d(TAG, "-refreshLocalDataSource--itemsSize--"+items.size()+"---valuesSize--"+values.size());
            List<AskBean> tempItems = new ArrayList<>();

            for(AskBean item:values){
                tempItems.add(item);
            }
            LogUtils.d(TAG, "-refreshLocalDataSource--tempItemsSize--"+tempItems.size());

            compareDatas(items,tempItems);
        }
    }

    //比较网络和本地数据
    private void compareDatas(List<AskBean> netItems,List<AskBean> dbItems){
        LogUtils.d(TAG, "-compareDatas--"+"netItemsSize--"+netItems.size()+"--dbDataSize--"+dbItems.size());
        boolean isAdded;
        for (AskBean item : netItems) {
            //不一致 最后时间为中较新的
            String key = item.getAskId();
            long createTime = item.getCreateTime();
            String status = item.getStatus();

            isAdded = true;
            for (AskBean itemTemp : dbItems) {
                //不一致 最后时间为中较新的
                String tempKey = itemTemp.getAskId();
                long tempTime = itemTemp.getCreateTime();
                String tempStatus = itemTemp.getStatus();

                if(TextUtils.equals(key,tempKey)){
                    if(!TextUtils.equals(status,tempStatus)){
                        LogUtils.d(TAG, "-compareDatas---内层循环-");
                        itemTemp.setScore(item.getScore());
                        itemTemp.setStatus(item.getStatus());
                        itemTemp.setHeadImg(item.getHeadImg());
                        itemTemp.setTeacherHeadImg(item.getTeacherHeadImg());
                        itemTemp.setFromMobile(item.getFromMobile());
                        itemTemp.setToMobile(item.getToMobile());

                        if(tempTime <= createTime){
                            tempTime = createTime;
                        }

                        itemTemp.setCreateTime(tempTime);

                        LogUtils.d(TAG, "-compareDatas--内层--cacheModel--"+itemTemp);
                        if(!"2".equals(item.getStatus())){
                            itemTemp.setUnread(false);
                        }
                    }

                    mLocalDataSource.save(itemTemp);
                    mCache.put(itemTemp.getAskId(),itemTemp);//本地缓存
                    isAdded = false;
                }
            }
            if(isAdded){
                LogUtils.d(TAG, "-compareDatas--test222--"+"isAdded--"+isAdded);
                mLocalDataSource.save(item);
                mCache.put(item.getAskId(),item);//本地缓存
            }
        }

        LogUtils.d(TAG, "-compareDatas--"+"tempItemsSize--"+mCache.size());

    }

    //用给定的数据替换缓存内容
    private void refreshCache(List<AskBean> item) {
        LogUtils.d(TAG, "-refreshCache--");
        if (mCache == null) {
            mCache = new LinkedHashMap<String, AskBean>();
        }
        mCache.clear();

        for (AskBean it : item) {
            mCache.put(it.getAskId(), it);
        }
        mCacheIsDirty = false;
    }

    @Override
    public void saveAll(@NonNull List<AskBean> items) {
        LogUtils.d(TAG, "-saveAll--");
        mRemoteDataSource.saveAll(items);
        mLocalDataSource.saveAll(items);
        if (mCache == null) {
            mCache = new LinkedHashMap<String, AskBean>();
        }
        for (AskBean item : items) {
            mCache.put(item.getAskId(), item);
        }
    }

    @Override
    public void save(@NonNull AskBean item) {
        mRemoteDataSource.save(item);
        mLocalDataSource.save(item);
        if (mCache == null) {
            mCache = new LinkedHashMap<String, AskBean>();
        }
        mCache.put(item.getAskId(), item);
    }

    @Override
    public void delete(@NonNull String key) {
        LogUtils.d(TAG, "-delete--");
        mRemoteDataSource.delete(key);
        mLocalDataSource.delete(key);
        if (mCache == null) {
            mCache = new LinkedHashMap<String, AskBean>();
        }
        mCache.remove(key);
    }

    @Override
    public void deleteAll() {
        LogUtils.d(TAG, "-deleteAll--");
        mRemoteDataSource.deleteAll();
        mLocalDataSource.deleteAll();
        if (mCache == null) {
            mCache = new LinkedHashMap<String, AskBean>();
        }
        mCache.clear();
    }

    @Override
    public void refresh() {
        mCacheIsDirty = true;
    }

    public void clearCache() {
        if (mCache != null) {
            mCache.clear();
            mCache = null;
        }
    }

    @Override
    public void updateItem(@NonNull String key, boolean isUnread, long lastTime) {
        LogUtils.d(TAG, "-updateItem--"+"askId--"+key+"--isUnread--"+isUnread+"--lastTime--"+lastTime);
        mRemoteDataSource.updateItem(key, isUnread, lastTime);
        mLocalDataSource.updateItem(key, isUnread, lastTime);
        AskBean cachedItem = getCachedBy(key);
        LogUtils.d(TAG, "-updateItem---mCacheSize-"+(mCache == null ? 0 : mCache.values().size()));
        LogUtils.d(TAG, "-updateItem---mCache---"+(mCache == null ? "null" : mCache.values().toString()));
        LogUtils.d(TAG, "-updateItem--cachedItem--"+cachedItem);
        if (cachedItem != null) {
            LogUtils.d(TAG, "-updateItem--111");
            cachedItem.setUnread(isUnread);
            cachedItem.setCreateTime(lastTime);

            mCache.put(cachedItem.getAskId(), cachedItem);

            AskBean tempItem = getCachedBy(key);
            LogUtils.d(TAG, "-updateItem--111---cachedItem--"+tempItem.toString());
        }
        LogUtils.d(TAG, "-updateItem--222-mCache---"+(mCache == null ? "null" : mCache.values().toString()));
    }

    private AskBean getCachedBy(String key) {
        LogUtils.d(TAG, "-getCachedBy--");
        if (mCache == null || mCache.isEmpty()) {
            LogUtils.d(TAG, "-getCachedBy--000");
            return null;
        } else {
            LogUtils.d(TAG, "-getCachedBy--111");
            return mCache.get(key);
        }
    }

    public int getUnreadItemNum() {
        LogUtils.d(TAG, "-getUnreadItemNum--000-"+"unreadNum--"+0);
        int unreadNum = 0;
        if(!isHaveInit) {
            LogUtils.d(TAG, "-getUnreadItemNum----1111-");
            freshLocalData();
            LogUtils.d(TAG, "-getUnreadItemNum----2222-");
            isHaveInit = true;
        }
        if (mCache != null) {
            Collection<AskBean> values = mCache.values();
            LogUtils.d(TAG, "-getUnreadItemNum--cacheSize--"+values.size());
            LogUtils.d(TAG, "-getUnreadItemNum--cache--"+values.toString());
            for (AskBean item : values) {
                if (item.isUnread()) {
                    unreadNum += 1;
                }
            }

            LogUtils.d(TAG, "-getUnreadItemNum----3333-");
        }
        LogUtils.d(TAG, "-getUnreadItemNum--333--"+"unreadNum--"+unreadNum);
        return unreadNum;
    }

    private void freshLocalData(){
        mLocalDataSource.getAll(new LoadAllCallback() {

            //从数据没获取异步获取 会导致数据从 mCache 移除
            @Override
            public void onLoaded(List<AskBean> items) {
                LogUtils.d(TAG, "-getUnreadItemNum--111--itemsSize---"+items.size());
                refreshCache(items);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });

    }

    private void testFreshLocalData(){
        mLocalDataSource.getAll(new LoadAllCallback() {

            @Override
            public void onLoaded(List<AskBean> items) {
                LogUtils.d(TAG, "-getUnreadItemNum--test--itemsSize---"+items.size());
                LogUtils.d(TAG, "-getUnreadItemNum--test--itemsSize---"+items.toString());
            }

            @Override
            public void onDataNotAvailable() {
            }
        });

    }
}
