/*
 * Reply holding an int status and a list of DataEntity notice rows, each keeping every value,
 * counts and flags included, as a String. Next to NoticeModel.DataEntity the row adds photo and
 * images. Both levels override toString, so a whole reply can be logged in one call.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class NoticeNetModel {

    public int status;
    public List<DataEntity> data;

    @Override
    public String toString() {
        // The list's own toString prints each element through DataEntity.toString, and a null list
        // prints as null.
        return "NoticeNetModel{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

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
        public String photo;
        public String images;

        @Override
        public String toString() {
            // Fields appear in alphabetical order except photo and images, which come last, each
            // value in single quotes.
            return "DataEntity{" +
                    "allow_comment='" + allow_comment + '\'' +
                    ", attach='" + attach + '\'' +
                    ", content='" + content + '\'' +
                    ", created='" + created + '\'' +
                    ", hits='" + hits + '\'' +
                    ", id='" + id + '\'' +
                    ", modified='" + modified + '\'' +
                    ", on_top='" + on_top + '\'' +
                    ", status='" + status + '\'' +
                    ", tags='" + tags + '\'' +
                    ", title='" + title + '\'' +
                    ", type_id='" + type_id + '\'' +
                    ", url='" + url + '\'' +
                    ", photo='" + photo + '\'' +
                    ", images='" + images + '\'' +
                    '}';
        }
    }
}
