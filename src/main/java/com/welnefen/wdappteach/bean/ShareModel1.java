/*
 * Plain field holder for a reply with an int status, an int error code, a message and a list of
 * entries, each entry made only of string fields. Nothing here checks or converts values, and
 * toString on both levels only joins the fields for logging.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class ShareModel1 {

    public int status;
    public int errorCode;
    public String msg;
    public List<DataEntity> data;

    @Override
    public String toString() {
        // Each entry in data prints through DataEntity.toString, because a standard list's
        // toString calls toString on every element; a null list prints as null.
        return "ShareModel1{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataEntity {

        public String id;
        public String title;
        public String content;
        public String address;
        public String type;
        public String is_use;
        public String t_phone;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", address='" + address + '\'' +
                    ", type='" + type + '\'' +
                    ", is_use='" + is_use + '\'' +
                    ", t_phone='" + t_phone + '\'' +
                    '}';
        }
    }
}
