package com.welnefen.wdappteach.data;

import com.welnefen.wdappteach.model.AskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AskDataEngine {
    private static AskDataEngine instance;
    private List<AskBean> askCacheData = new ArrayList<AskBean>();
    private AskDataEngine(){}

    public static AskDataEngine getInstance() {
        if (instance == null) {
            synchronized (AskDataEngine.class) {
                if (instance == null) {
                    instance = new AskDataEngine();
                }
            }
        }
        return instance;
    }

    public void addList(List<AskBean> items){
        if(askCacheData != null){
            askCacheData.addAll(items);
        }
    }

    public List<AskBean> getAskCacheData(){
        Collections.sort(askCacheData,new AskBeanComparator());
        return askCacheData;
    }

    public void deleteItem(String key,long time){

    }

    public List<AskBean> updateItemTime(String key,long time){
        if(askCacheData != null){
            Iterator<AskBean> it = askCacheData.iterator();
            AskBean item = null;
            while (it.hasNext()){
                item = it.next();
                if(item.getAskId().equals(key)){
                    item.setCreateTime(time);
                    item.setUnread(true);
                }
            }
        }
        Collections.sort(askCacheData,new AskBeanComparator());
        return askCacheData;
    }

    public List<AskBean> sortData(List<AskBean> list){
        Collections.sort(list,new AskBeanComparator());
        return list;
    }

    public class AskBeanComparator implements Comparator<AskBean>{

        @Override
        public int compare(AskBean o1, AskBean o2) {
            if(o1.getCreateTime() > o2.getCreateTime()){
                return -1;
            }else if(o1.getCreateTime() < o2.getCreateTime()){
                return 1;
            }
            return 0;
        }
    }
}
