/*
 * Groups per-student sign records under one class and course: the outer strings name the class and
 * course, and courses holds one entry per student.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class SignHistoryListBean {
    public String classId;
    public String className;
    public String courseId;
    public String courseName;
    public List<CoursesBean> courses;

    public static class CoursesBean {
        /**
         * studentId : 1
         * studentName :
         * studentSignStatus : 1
         * studentMobile :
         * kxjj :
         * studentSignDate :
         */

        public String studentId;
        public String studentName;
        public String studentSignStatus;
        public String studentMobile;
        public String kxjj;
        public String studentSignDate;
        /**
         * cb is the only field not listed in the sample above; it is a boolean, so it starts as
         * false.
         */
        public boolean cb;
    }
}
