/*
 * Plain holder for one addable app: four string fields, each null until its setter runs, with no
 * checks and no derived values.
 */
package com.welnefen.wdappteach.model;

/**
 * One app that a role may add to its workbench (appteacher/new-work/all.html).
 */
public class AllAppModel {

    private String title;
    private String img;
    private String link;
    /**
     * Kept as text; no numeric meaning is applied to it here.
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
