/*
 * Describes a downloaded video by id, title, number, thumbnail and class, plus percent, a long
 * fileSize and bitrate. It has the same fields as VideoDownBean0 except during, and it adds
 * toString.
 */
package com.welnefen.wdappteach.bean;

public class VideoDownedBean {
    public String vid;
    public String title;
    public int num;
    public String thumbnail;
    public String classId;
    public int percent;
    public long fileSize;
    public int bitrate;

    @Override
    public String toString() {
        return "VideoDownedBean{" +
                "vid='" + vid + '\'' +
                ", title='" + title + '\'' +
                ", num=" + num +
                ", thumbnail='" + thumbnail + '\'' +
                ", classId='" + classId + '\'' +
                ", percent=" + percent +
                ", fileSize=" + fileSize +
                ", bitrate=" + bitrate +
                '}';
    }
}
