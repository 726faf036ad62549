/*
 * Carries a month's summary as two pairs, a count with an hours string for all courses and for
 * signed-in courses, followed by the per-course list. Counts are ints and hours are strings, so
 * this class sums no hours and shows them as sent.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Teaching hours of one month (plugin/teaching-hours.html), parsed by fastjson.
 * Totals and hours head the page, courses fill the list.
 */
public class CourseTimeBean {

    /**
     * An int. If the reply omits it, it stays 0, which looks the same as a month with no courses.
     */
    private int courseTotal;
    /**
     * Text rather than a number, so no arithmetic is done on it here.
     */
    private String courseHours;
    /**
     * The sign-in counterpart of courseTotal; nothing here checks that it is no larger than
     * courseTotal.
     */
    private int signInCourseTotal;
    private String signInCourseHours;
    /**
     * Stays null when the reply has no courses key.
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

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public static class CoursesBean {

        private String courseId;
        private String className;
        private String courseName;
        private String courseDate;
        private String courseStartTime;
        private String courseEndTime;
        /**
         * Free text from the server; this class does not check its values.
         */
        private String signStatus;
        /**
         * Per-course counts, each 0 when missing from the reply. This bean enforces no relation
         * among them, for example that signInNum is at most totalNum.
         */
        private int totalNum;
        private int signInNum;
        private int validNum;
        private int failNum;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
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

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getSignInNum() {
            return signInNum;
        }

        public void setSignInNum(int signInNum) {
            this.signInNum = signInNum;
        }

        public int getValidNum() {
            return validNum;
        }

        public void setValidNum(int validNum) {
            this.validNum = validNum;
        }

        public int getFailNum() {
            return failNum;
        }

        public void setFailNum(int failNum) {
            this.failNum = failNum;
        }
    }
}
