/*
 * Wraps the list of guide page pictures; each entry holds one image URL. The list is null until it
 * is set.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

/**
 * Pictures of the guide pages (appuse/banner/content.html).
 */
public class GuideModel {

    private List<YdyBean> ydy;

    public List<YdyBean> getYdy() {
        return ydy;
    }

    public void setYdy(List<YdyBean> ydy) {
        this.ydy = ydy;
    }

    /**
     * One guide page; imgurl is its only value.
     */
    public static class YdyBean {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
