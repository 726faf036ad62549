/*
 * Fastjson fills the totals for the range, the range itself and one CoursesBean per course. Counts
 * are ints, while hours, dates and times are Strings, so the two kinds behave differently when a
 * key is missing. An absent int stays 0 and an absent String stays null. Callers can read the
 * totals without checking for null, but must check the Strings.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Preach hours between startDate and endDate (plugin/preach-hours.html), parsed by fastjson.
 * The dates are yyyy-MM-dd.
 */
public class PreachTimeListBean {

    /**
     * An int, so a missing key reads as 0 rather than null; the matching hours are in courseHours
     * as text.
     */
    private int courseTotal;
    private String courseHours;
    /**
     * Same split as above: the signed-in count is an int and the signed-in hours are a String.
     */
    private int signInCourseTotal;
    private String signInCourseHours;
    private String startDate;
    private String endDate;
    /**
     * Null when the reply has no courses key; check it before iterating.
     */
    private List<CoursesBean> courses;

    public int getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }

    public String getCourseHours() {
        return courseHours;
    }

    public void setCourseHours(String courseHours) {
        this.courseHours = courseHours;
    }

    public int getSignInCourseTotal() {
        return signInCourseTotal;
    }

    public void setSignInCourseTotal(int signInCourseTotal) {
        this.signInCourseTotal = signInCourseTotal;
    }

    public String getSignInCourseHours() {
        return signInCourseHours;
    }

    public void setSignInCourseHours(String signInCourseHours) {
        this.signInCourseHours = signInCourseHours;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    /**
     * One course in the range with its class, school, date, times, type, sign-in count and status.
     */
    public static class CoursesBean {

        private String classId;
        private String className;
        private String schoolName;
        private String courseDate;
        private String courseStartTime;
        private String courseEndTime;
        private String type;
        /**
         * An int, 0 when the key is absent, while signStatus next to it stays a String and is null
         * in the same case.
         */
        private int signInNum;
        private String signStatus;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCourseDate() {
            return courseDate;
        }

        public void setCourseDate(String courseDate) {
            this.courseDate = courseDate;
        }

        public String getCourseStartTime() {
            return courseStartTime;
        }

        public void setCourseStartTime(String courseStartTime) {
            this.courseStartTime = courseStartTime;
        }

        public String getCourseEndTime() {
            return courseEndTime;
        }

        public void setCourseEndTime(String courseEndTime) {
            this.courseEndTime = courseEndTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSignInNum() {
            return signInNum;
        }

        public void setSignInNum(int signInNum) {
            this.signInNum = signInNum;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }
    }
}
