/*
 * Mutable download progress record for one video; nothing here enforces the percent range or
 * computes fileSize.
 */
package com.welnefen.wdappteach.bean;

public class VideoDownBean0 {
    public String vid;
    public String title;
    public int num;
    public String thumbnail;
    public String classId;
    public int percent;//(0~100);

    public long fileSize;//下载文件分段总大小

    public int bitrate;
    public String during;
}
