/*
 * Holds one followed item as public fields: id, content, from, time as a string, and a picture
 * list.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

public class AttentionModel {
    /**
     * The fields are public and have no accessors, so callers read and write them directly.
     */
    public String attentionId;
    public String content;
    public String from;
    public String time;
    public List<String> picList;

    public AttentionModel() {
    }

    /**
     * Stores the picList reference as given, so later changes to that list also show through this
     * object.
     */
    public AttentionModel(String attentionId, String content, String from, String time, List<String> picList) {
        this.attentionId = attentionId;
        this.content = content;
        this.from = from;
        this.time = time;
        this.picList = picList;
    }

    @Override
    public String toString() {
        return "AttentionModel{" +
                "attentionId='" + attentionId + '\'' +
                ", content='" + content + '\'' +
                ", from='" + from + '\'' +
                ", time='" + time + '\'' +
                ", picList=" + picList +
                '}';
    }
}
