/*
 * Carries one wjid string given to the only constructor. setWjid can replace it later, and there
 * is no no-argument constructor.
 */
package com.welnefen.wdappteach.bean.event;

//提问成功
public class HomeQuestionSuccessEvent {

    private String wjid;

    public String getWjid() {
        return wjid;
    }

    public HomeQuestionSuccessEvent(String wjid) {
        this.wjid = wjid;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }
}
