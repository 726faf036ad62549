/*
 * Holds the workbench reply in three levels: the top level carries the role and two int flags,
 * wordlist holds the sections, and each section's sublist holds its app tiles. The banner comes in
 * clicklist as a single object. Every value stays null or 0 until its setter runs, so absent
 * sections or an absent banner show up as null.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

/**
 * The teacher's workbench (appteacher/new-work/list.html): sections of app tiles, the role
 * (1 teaching, 2 assistant), whether the role switch shows and the banner in clicklist.
 */
public class WorkAppModel {

    /**
     * An int code; per the class comment, 1 means teaching and 2 means assistant.
     */
    private int role;
    /**
     * An int flag, 0 when absent.
     */
    private int showlefttop;
    /**
     * Another int flag, 0 when absent.
     */
    private int ischange;
    /**
     * The sections in the order given; this class does not sort them by their order field.
     */
    private List<WordlistBean> wordlist;
    /**
     * A single object despite the name, unlike the lists on either side of it.
     */
    private ClickListObj clicklist;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getShowlefttop() {
        return showlefttop;
    }

    public void setShowlefttop(int showlefttop) {
        this.showlefttop = showlefttop;
    }

    public int getIschange() {
        return ischange;
    }

    public void setIschange(int ischange) {
        this.ischange = ischange;
    }

    public List<WordlistBean> getWordlist() {
        return wordlist;
    }

    public void setWordlist(List<WordlistBean> wordlist) {
        this.wordlist = wordlist;
    }

    public ClickListObj getClicklist() {
        return clicklist;
    }

    public void setClicklist(ClickListObj clicklist) {
        this.clicklist = clicklist;
    }

    /**
     * The banner: a show flag, button text, body text and the URL to open.
     */
    public static class ClickListObj {

        /**
         * An int flag, 0 when absent.
         */
        private int isShow;
        private String btn;
        private String info;
        private String url;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getBtn() {
            return btn;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class WordlistBean {

        private String wid;
        private String title;
        /**
         * Held as text, so sorting on it directly puts "10" before "9"; parse it first if a
         * numeric order is needed.
         */
        private String order;
        private List<SublistBean> sublist;

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        public void setSublist(List<SublistBean> sublist) {
            this.sublist = sublist;
        }

        /**
         * One tile within a section, with the same four fields as UseAppModel, though it is a
         * separate nested type.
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
}
