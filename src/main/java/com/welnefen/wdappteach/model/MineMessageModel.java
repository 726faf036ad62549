/*
 * Shapes a paged reply: an int code and a message wrap a data part holding a total, a page count
 * and the entries of one page. Each entry keeps an id, title, content, type, photo, send time and
 * URL, all as Strings, under upper-case field names that a name-based JSON mapper would expect as
 * keys. Accessors follow those names, such as getM_S_ID and setSEND_TIME, so a mapper working
 * through getters and setters sees the same names.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

public class MineMessageModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total is a String while totalpages is an int, so compare them only after parsing total.
         */
        private String total;
        private int totalpages;
        /**
         * Null until set, so check it before iterating.
         */
        private List<ListsBean> lists;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getTotalpages() {
            return totalpages;
        }

        public void setTotalpages(int totalpages) {
            this.totalpages = totalpages;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        @Override
        public String toString() {
            // Each entry's own toString is embedded through the list's text.
            return "DataBean{" +
                    "total='" + total + '\'' +
                    ", totalpages=" + totalpages +
                    ", lists=" + lists +
                    '}';
        }

        /**
         * One message entry; every value is text, SEND_TIME included, so ordering by time compares
         * strings unless the values are parsed.
         */
        public static class ListsBean {

            private String M_S_ID;
            private String TITLE;
            private String CONTENT;
            private String MESS_TYPE;
            private String PHOTO;
            private String SEND_TIME;
            private String URL;

            public String getM_S_ID() {
                return M_S_ID;
            }

            public void setM_S_ID(String M_S_ID) {
                this.M_S_ID = M_S_ID;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public String getMESS_TYPE() {
                return MESS_TYPE;
            }

            public void setMESS_TYPE(String MESS_TYPE) {
                this.MESS_TYPE = MESS_TYPE;
            }

            public String getPHOTO() {
                return PHOTO;
            }

            public void setPHOTO(String PHOTO) {
                this.PHOTO = PHOTO;
            }

            public String getSEND_TIME() {
                return SEND_TIME;
            }

            public void setSEND_TIME(String SEND_TIME) {
                this.SEND_TIME = SEND_TIME;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            @Override
            public String toString() {
                // SEND_TIME prints without quotes, while the other fields print with them.
                return "ListsBean{" +
                        "M_S_ID='" + M_S_ID + '\'' +
                        ", TITLE='" + TITLE + '\'' +
                        ", CONTENT='" + CONTENT + '\'' +
                        ", MESS_TYPE='" + MESS_TYPE + '\'' +
                        ", PHOTO='" + PHOTO + '\'' +
                        ", SEND_TIME=" + SEND_TIME +
                        ", URL='" + URL + '\'' +
                        '}';
            }
        }
    }
}
