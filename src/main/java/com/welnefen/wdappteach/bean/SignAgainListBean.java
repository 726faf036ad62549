/*
 * Fastjson fills the month and a list of correction rows, each a nested CoursesBean whose fields
 * are all Strings. Missing keys leave null, so any field may need a null check before display.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Sign-in corrections of the month (plugin/sign-again.html), parsed by fastjson. pics is a
 * comma-separated list of picture URLs.
 */
public class SignAgainListBean {

    private String month;
    /**
     * Null when the reply has no courses key; check it before iterating.
     */
    private List<CoursesBean> courses;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    /**
     * One correction row with the course, its type as both code and name, its date and times, and
     * the review fields.
     */
    public static class CoursesBean {

        private String courseId;
        private String courseName;
        /**
         * The type code is kept next to its display text in typeName; compare on type and show
         * typeName.
         */
        private String type;
        private String typeName;
        private String date;
        private String startTime;
        private String endTime;
        /**
         * A String compared as text. Its values are not defined in the code shown.
         */
        private String status;
        /**
         * reason and apply_reason are separate keys and are kept apart; one does not fill the
         * other.
         */
        private String reason;
        private String apply_reason;
        private String approver;
        /**
         * Split it on "," before use, and check for null first, since a missing key leaves null.
         */
        private String pics;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getApply_reason() {
            return apply_reason;
        }

        public void setApply_reason(String apply_reason) {
            this.apply_reason = apply_reason;
        }

        public String getApprover() {
            return approver;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }
    }
}
