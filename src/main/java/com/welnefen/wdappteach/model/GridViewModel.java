/*
 * Holder for one grid tile with two name fields (name and title) and two image fields (picUrl and
 * img). Which one of each pair is filled depends on the code that builds the tile. The add flag
 * starts false and is changed only through setAdd.
 */
package com.welnefen.wdappteach.model;

/**
 * One app tile of a grid. add marks a tile that is on the teacher's workbench.
 */
public class GridViewModel {

    private String name;
    private String title;
    private String picUrl;
    private String img;
    private String link;
    /**
     * Kept as text, like the other string fields of the tile.
     */
    private String appNumber;
    /**
     * Starts false; a tile counts as on the workbench only after setAdd(true).
     */
    private boolean add;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
