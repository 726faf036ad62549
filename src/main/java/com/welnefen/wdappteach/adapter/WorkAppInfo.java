package com.welnefen.wdappteach.adapter;

import java.util.List;

/**
 * One workbench section as WorkAppAdapter shows it: a title and its app tiles. WorkFragment copies it
 * from the server's WorkAppModel.WordlistBean.
 */
public class WorkAppInfo {

    private String title;
    private String wid;
    private List<SublistBean> sublist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    /**
     * One app tile: its name, icon URL, web link (empty for a native screen) and app number.
     */
    public static class SublistBean {

        private String title;
        private String img;
        private String link;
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
}
