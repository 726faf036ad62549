/*
 * Carries a map of chosen labels through the app's IBus as an event whose tag is 11. Readers get
 * the map through getSelMulti, and both the constructor and the setter keep the given map itself
 * rather than a copy.
 */
package com.welnefen.wdappteach.model;

import com.welnefen.wdappteach.library.event.IBus;

import java.util.Map;

/**
 *  通知界面所对应的标签选择的情况
 */
public class MultiLabelSelEvent implements IBus.IEvent{

    /**
     *  接收选择的XX班情况的参数
     */
    private Map<String, String> selMulti;

    public Map<String, String> getSelMulti() {
        return selMulti;
    }

    public void setSelMulti(Map<String, String> selMulti) {
        this.selMulti = selMulti;
    }

    public MultiLabelSelEvent(Map<String, String> selMulti) {
        this.selMulti = selMulti;
    }

    @Override
    public String toString() {
        return "MultiLabelSelEvent{" +
                "selMulti=" + selMulti +
                '}';
    }

    @Override
    public int getTag() {
        return 11;
    }
}
