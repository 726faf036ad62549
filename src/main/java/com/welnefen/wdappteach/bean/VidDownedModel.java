/*
 * Records a finished download by video id, title, thumbnail, class id and num. The five-argument
 * constructor assigns them in that order, and the no-argument constructor leaves the strings null
 * and num at 0.
 */
package com.welnefen.wdappteach.bean;

public class VidDownedModel {
    public String vid;
    public String title;
    public String thumbnail;
    public String classId;
    public int num;

    @Override
    public String toString() {
        return "VidDownedModel{" +
                "vid='" + vid + '\'' +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", classId='" + classId + '\'' +
                ", num=" + num +
                '}';
    }

    public VidDownedModel() {
    }

    public VidDownedModel(String vid, String title, String thumbnail, String classId, int num) {
        this.vid = vid;
        this.title = title;
        this.thumbnail = thumbnail;
        this.classId = classId;
        this.num = num;
    }
}
