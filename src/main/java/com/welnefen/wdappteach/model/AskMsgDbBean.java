/*
 * Stored as a LitePal row through DataSupport, it holds one message linked to a question by askId,
 * along with text, pictures and a creation time.
 */
package com.welnefen.wdappteach.model;

import org.litepal.crud.DataSupport;

public class AskMsgDbBean extends DataSupport {

    private String askId;
    private String msgContent;
    /**
     * The pictures are kept in a single String rather than a List, so any list must be packed into
     * one string before saving and unpacked after loading.
     */
    private String msgPicsList;
    /**
     * A long, so values past the int range fit; it stays 0 when never set.
     */
    private long createTime;


    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgPicsList() {
        return msgPicsList;
    }

    public void setMsgPicsList(String msgPicsList) {
        this.msgPicsList = msgPicsList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Prints all four fields for logging; null strings appear as 'null'.
     */
    @Override
    public String toString() {
        return "AskMsgDbBean{" +
                "askId='" + askId + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgPicsList='" + msgPicsList + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
