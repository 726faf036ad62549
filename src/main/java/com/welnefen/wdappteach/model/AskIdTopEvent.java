/*
 * Event that carries a question id and a message time and implements IBus.IEvent, which requires a
 * getTag value.
 */
package com.welnefen.wdappteach.model;

import com.welnefen.wdappteach.library.event.IBus;

/**
 * 根据需要自己定义 eventBean
 */
public class AskIdTopEvent implements IBus.IEvent {
    private String askId;
    private long msgTime;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * This is the only constructor, so both values must be supplied when the event is created.
     */
    public AskIdTopEvent(String askId, long msgTime) {
        this.askId = askId;
        this.msgTime = msgTime;
    }

    @Override
    public String toString() {
        return "AskIdTopEvent{" +
                "askId='" + askId + '\'' +
                ", msgTime=" + msgTime +
                '}';
    }

    /**
     * Returns the fixed tag 10, the same value IsFreshEvent returns, so the tag alone does not
     * tell these two events apart.
     */
    @Override
    public int getTag() {
        return 10;
    }
}
