/*
 * Thin wrapper around the question list of one page; askList is null until it is set.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

/**
 * One page of questions (appuse/ask/ask-list.html).
 */
public class AskInfoModel {

    private List<AskBean> askList;

    public List<AskBean> getAskList() {
        return askList;
    }

    public void setAskList(List<AskBean> askList) {
        this.askList = askList;
    }
}
