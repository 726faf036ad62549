/*
 * Carries the reply as one list of courses. Each course is a flat record of strings: date,
 * weekday, start and end time, class, subject and course name. Nothing is computed here, so every
 * value is shown as the server sent it.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Timetable between two dates (plugin/timetable-query.html), parsed by fastjson.
 */
public class CourseListSearchListBean {

    /**
     * Stays null when the reply lacks a courses key; a reply of [] gives an empty list instead.
     */
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public static class CoursesBean {

        /**
         * Kept as text: no date is parsed or checked here, so the order of the courses is the
         * order the server sent.
         */
        private String courseDate;
        /**
         * A string from the server; it is not derived from courseDate.
         */
        private String courseWeek;
        /**
         * Start and end are separate strings; this class works out no duration from them.
         */
        private String courseStartTime;
        private String courseEndTime;
        private String className;
        private String subjectName;
        private String courseName;

        public String getCourseDate() {
            return courseDate;
        }

        public void setCourseDate(String courseDate) {
            this.courseDate = courseDate;
        }

        public String getCourseWeek() {
            return courseWeek;
        }

        public void setCourseWeek(String courseWeek) {
            this.courseWeek = courseWeek;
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

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
