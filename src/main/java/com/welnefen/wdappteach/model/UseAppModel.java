/*
 * Holds the same four string fields as AllAppModel, but it is a separate type, so one cannot be
 * passed where the other is expected.
 */
package com.welnefen.wdappteach.model;

/**
 * One app on the teacher's workbench (appteacher/new-work/use.html).
 */
public class UseAppModel {

    private String title;
    private String img;
    private String link;
    /**
     * Kept as text, like the other string fields here.
     */
    private String appNumber;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAppNumber() {
        return appNumber;
    }

    public void setAppNumber(String appNumber) {
        this.appNumber = appNumber;
    }
}
