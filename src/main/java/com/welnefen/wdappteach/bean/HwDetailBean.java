/*
 * Homework detail for one class and course. It holds ids and names, a start time, completion and
 * correct rates, student and done counts, a completion end time, and two sections: student results
 * and high-error questions. All fields are private and reached only through getters and setters.
 * Every scalar, counts and rates included, is a String, so callers must parse any number
 * themselves.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class HwDetailBean  {

    private String classId;

    private String className;

    private String courseName;

    private String courseId;

    private String courseStartTime;

    /**
     * Rates are kept as raw Strings; nothing in this class parses or checks their format.
     */
    private String  workCompleteRate;

    /**
     * classStudentNum and doneWorkNum are counts held as Strings, so comparing or adding them
     * needs parsing first.
     */
    private String classStudentNum;

    private String doneWorkNum;

    private String workCorrectRate;

    private String workCompleteEndTime;

    /**
     * Both sections are single objects rather than lists; each wraps its own list together with a
     * headTitle.
     */
    private HighErrorQuestionsBean highErrorQuestions;

    private StudentCompleteDetailBean studentCompleteDetail;

    /**
     * The accessors neither copy nor check values: setters accept null, and getters return the
     * stored reference as it is.
     */
    public String getClassStudentNum() {
        return classStudentNum;
    }

    public void setClassStudentNum(String classStudentNum) {
        this.classStudentNum = classStudentNum;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public HighErrorQuestionsBean getHighErrorQuestions() {
        return highErrorQuestions;
    }

    public void setHighErrorQuestions(HighErrorQuestionsBean highErrorQuestions) {
        this.highErrorQuestions = highErrorQuestions;
    }

    public String getWorkCompleteRate() {
        return workCompleteRate;
    }

    public void setWorkCompleteRate(String workCompleteRate) {
        this.workCompleteRate = workCompleteRate;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getWorkCompleteEndTime() {
        return workCompleteEndTime;
    }

    public void setWorkCompleteEndTime(String workCompleteEndTime) {
        this.workCompleteEndTime = workCompleteEndTime;
    }

    public String getWorkCorrectRate() {
        return workCorrectRate;
    }

    public void setWorkCorrectRate(String workCorrectRate) {
        this.workCorrectRate = workCorrectRate;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public StudentCompleteDetailBean getStudentCompleteDetail() {
        return studentCompleteDetail;
    }

    public void setStudentCompleteDetail(StudentCompleteDetailBean studentCompleteDetail) {
        this.studentCompleteDetail = studentCompleteDetail;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDoneWorkNum() {
        return doneWorkNum;
    }

    public void setDoneWorkNum(String doneWorkNum) {
        this.doneWorkNum = doneWorkNum;
    }

    /**
     * Table-like section with a headTitle, one StudentsBean per student, and columnTitle, a list
     * of header strings.
     */
    public static class StudentCompleteDetailBean {
        private String headTitle;

        private List<StudentsBean> students;

        private List<String> columnTitle;

        public String getHeadTitle() {
            return headTitle;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<StudentsBean> getStudents() {
            return students;
        }

        public void setStudents(List<StudentsBean> students) {
            this.students = students;
        }

        public List<String> getColumnTitle() {
            return columnTitle;
        }

        public void setColumnTitle(List<String> columnTitle) {
            this.columnTitle = columnTitle;
        }

        /**
         * One student's row; score, time and status are all unparsed Strings.
         */
        public static class StudentsBean {

            private String name;

            private String score;

            private String history_id; //提交的学员


            private String time;

            private String status;

            public String getHistory_id() {
                return history_id;
            }

            public void setHistory_id(String history_id) {
                this.history_id = history_id;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }


        }
    }

    /**
     * Section holding a headTitle and a list of ErrorBean entries.
     */
    public static class HighErrorQuestionsBean {
        private String headTitle;

        private List<ErrorBean> questions;

        public String getHeadTitle() {
            return headTitle;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }

        /**
         * Returns the stored list itself, so edits made through it show up in this bean.
         */
        public List<ErrorBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<ErrorBean> questions) {
            this.questions = questions;
        }

        /**
         * One question's title with its error rate, error count and done count, all as Strings.
         * Unlike ClassEndDetailBean.HighErrorQuestionsBean, it has no question id and no not-done
         * count.
         */
        public static class ErrorBean {

            private String title;

            private String errorRate;

            private String errorNum;

            private String doneNum;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getErrorRate() {
                return errorRate;
            }

            public void setErrorRate(String errorRate) {
                this.errorRate = errorRate;
            }

            public String getErrorNum() {
                return errorNum;
            }

            public void setErrorNum(String errorNum) {
                this.errorNum = errorNum;
            }

            public String getDoneNum() {
                return doneNum;
            }

            public void setDoneNum(String doneNum) {
                this.doneNum = doneNum;
            }
        }
    }
}
