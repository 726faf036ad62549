/*
 * Fastjson fills the outer object with the teacher's name, the date and a list of sessions, and
 * fills each session into a nested ListBean. All fields are Strings, so status and times are
 * compared as text.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Today's preach sessions of the teacher (plugin/preach-signin/index.html), parsed by fastjson.
 * status is "0" not signed in, "1" signed in, "2" signed out.
 */
public class PreachSignListBean {

    private String teacherName;
    private String date;
    /**
     * Null when the reply has no list key; check it before iterating or counting.
     */
    private List<ListBean> list;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One session row. It carries two separate ids, preachId and signId, so keep both when a later
     * call refers to the session.
     */
    public static class ListBean {

        private String preachId;
        private String signId;
        private String name;
        private String type;
        /**
         * Start and end times are kept exactly as sent and are not parsed here.
         */
        private String startTime;
        private String endTime;
        private String attendance;
        /**
         * Compare with "0".equals(status) and so on rather than parsing; a missing key leaves
         * null, which matches none of the three values.
         */
        private String status;

        public String getPreachId() {
            return preachId;
        }

        public void setPreachId(String preachId) {
            this.preachId = preachId;
        }

        public String getSignId() {
            return signId;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
