/*
 * Shapes a reply whose data part holds an order value, a page block and the list askList, under an
 * int code and a message. The page block keeps limit, page and count as Strings. Each askList
 * entry also keeps its ids, text, score, label, time, status, mobiles and images as Strings,
 * except img, which is a plain Object. Unlike the other reply models here, none of these classes
 * has a toString, so logging one prints only its class name and hash.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

public class NoticeChatModel {

    private int code;
    private String msg;
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Kept as the text that was set; nothing here checks or applies it.
         */
        private String orderBy;
        private PageEntity page;
        private List<AskListEntity> askList;

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public void setAskList(List<AskListEntity> askList) {
            this.askList = askList;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public PageEntity getPage() {
            return page;
        }

        public List<AskListEntity> getAskList() {
            return askList;
        }

        /**
         * Page values are Strings, so parse them before any arithmetic; a value that was never set
         * is null, not 0.
         */
        public static class PageEntity {

            private String limit;
            private String page;
            private String count;


            public void setLimit(String limit) {
                this.limit = limit;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public  void setCount(String count){this.count = count;}

            public String getLimit() {
                return limit;
            }

            public String getPage() {
                return page;
            }
            public String getCount(){return  count;}
        }

        /**
         * One askList entry; accessors follow the field names, so label_id, create_time and
         * similar fields keep their underscores in getter and setter names.
         */
        public static class AskListEntity {

            private String id;
            private String student_id;
            private String teacher_id;
            /**
             * fans, likes and score are Strings like every field here, so any numeric use needs
             * parsing first.
             */
            private String fans;
            private String likes;
            private String message;
            private String score;
            private String label_id;
            private String create_time;
            /**
             * Declared as Object, so its run-time type is whatever was stored; if Gson fills it, a
             * JSON array arrives as a List, an object as a Map, a number as a Double and text as a
             * String.
             */
            private Object img;
            private String status;
            private String label;
            /**
             * fromMobile and toMobile are independent Strings; nothing here ties either one to
             * student_id or teacher_id.
             */
            private String fromMobile;
            /**
             * headImg and teacherHeadImg are separate values, and neither getter falls back to the
             * other when one is null.
             */
            private String headImg;
            private String toMobile;
            private String teacherHeadImg;

            public void setId(String id) {
                this.id = id;
            }

            public void setStudent_id(String student_id) {
                this.student_id = student_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setImg(Object img) {
                this.img = img;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setFromMobile(String fromMobile) {
                this.fromMobile = fromMobile;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setToMobile(String toMobile) {
                this.toMobile = toMobile;
            }

            public void setTeacherHeadImg(String teacherHeadImg) {
                this.teacherHeadImg = teacherHeadImg;
            }

            public String getId() {
                return id;
            }

            public String getStudent_id() {
                return student_id;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getFans() {
                return fans;
            }

            public String getLikes() {
                return likes;
            }

            public String getMessage() {
                return message;
            }

            public String getScore() {
                return score;
            }

            public String getLabel_id() {
                return label_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            /**
             * Check the type with instanceof before casting the result.
             */
            public Object getImg() {
                return img;
            }

            public String getStatus() {
                return status;
            }

            public String getLabel() {
                return label;
            }

            public String getFromMobile() {
                return fromMobile;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getToMobile() {
                return toMobile;
            }

            public String getTeacherHeadImg() {
                return teacherHeadImg;
            }
        }
    }
}
