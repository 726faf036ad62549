/*
 * Reply with an int status and a list of DataEntity rows; every row field, including hits, on_top
 * and allow_comment, is a String left for callers to parse.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class NoticeModel {

    public int status;
    public List<DataEntity> data;

    public static class DataEntity {

        public String id;
        public String type_id;
        public String title;
        public String content;
        public String tags;
        public String attach;
        public String url;
        public String modified;
        public String created;
        public String hits;
        public String on_top;
        public String allow_comment;
        public String status;
    }
}
