/*
 * Fastjson fills a single list of courses, each a nested CoursesBean of mostly String fields plus
 * one int flag.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Courses with a teaching questionnaire (plugin/teaching-evaluation/info.html), parsed by fastjson.
 * courseQad is 1 once the questionnaire is filled in.
 */
public class QadListBean {

    /**
     * Null when the reply has no courses key; guard it before iterating.
     */
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    /**
     * One course row. It holds two separate ids, courseId and wjid, and both are kept as sent.
     */
    public static class CoursesBean {

        private String courseId;
        private String wjid;
        /**
         * An int, so a missing key reads as 0, which is not the filled value 1.
         */
        private int courseQad;
        private String className;
        private String courseName;
        private String teacherName;
        /**
         * The date and the start and end times are Strings as sent and are not parsed here.
         */
        private String courseDate;
        private String courseStartTime;
        private String courseEndTime;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getWjid() {
            return wjid;
        }

        public void setWjid(String wjid) {
            this.wjid = wjid;
        }

        public int getCourseQad() {
            return courseQad;
        }

        public void setCourseQad(int courseQad) {
            this.courseQad = courseQad;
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

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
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
    }
}
