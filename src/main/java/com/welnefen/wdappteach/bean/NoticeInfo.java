/*
 * Six public strings describing one notice item, with no methods.
 */
package com.welnefen.wdappteach.bean;

public class NoticeInfo {
    public String title;
    public String type_id;
    public String logoUrl;
    public String content;
    public String date;
    public String url;
}
