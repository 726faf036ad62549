/*
 * The outer class has no fields of its own; the data lives in the nested ListBean, one object per
 * message row.
 */
package com.welnefen.wdappteach.model;

/**
 * The teacher's messages; each row is a ListBean.
 */
public class MineMessageModel2 {

    /**
     * One message: four strings and a read flag. Every value is set from outside, and no field is
     * derived from another.
     */
    public static class ListBean {

        private String title;
        private String content;
        /**
         * Held as the text that was given; nothing here parses it into a date.
         */
        private String publish_date;
        /**
         * A primitive boolean, so a message whose flag was never set reads as unread (false).
         */
        private boolean is_read;
        private String icon_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublish_date() {
            return publish_date;
        }

        public void setPublish_date(String publish_date) {
            this.publish_date = publish_date;
        }

        /**
         * Named getIs_read rather than isIs_read, so tools that expect the is prefix for booleans
         * will not treat it as the getter.
         */
        public boolean getIs_read() {
            return is_read;
        }

        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }
}
