/*
 * Nested fastjson holder for one course's report: the top level carries course, class and head
 * count, and one nested object groups a heading with its list of questions. Each level is a plain
 * getter/setter class, so fastjson fills it from the reply key of the same name. Any key missing
 * from the reply leaves its field null.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Class practice report of one course (plugin/classwork/detail.html), parsed by fastjson. Counts and
 * rates are strings, as in HwDetailBean.
 */
public class PracticeOnClassDetailBean {

    private String courseName;
    private String className;
    /**
     * A String like the other counts, so it must be parsed before any arithmetic, and it may be
     * null.
     */
    private String classStudentNum;
    /**
     * Null when the reply has no highErrorQuestions object, so check it before reading the heading
     * or questions.
     */
    private HighErrorQuestionsBean highErrorQuestions;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassStudentNum() {
        return classStudentNum;
    }

    public void setClassStudentNum(String classStudentNum) {
        this.classStudentNum = classStudentNum;
    }

    public HighErrorQuestionsBean getHighErrorQuestions() {
        return highErrorQuestions;
    }

    public void setHighErrorQuestions(HighErrorQuestionsBean highErrorQuestions) {
        this.highErrorQuestions = highErrorQuestions;
    }

    /**
     * The heading and the questions shown under it, taken together from one JSON object.
     */
    public static class HighErrorQuestionsBean {

        private String headTitle;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list instead.
         */
        private List<QuestionsBean> questions;

        public String getHeadTitle() {
            return headTitle;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        /**
         * One question's line in the report, with its title and its four figures.
         */
        public static class QuestionsBean {

            private String title;
            /**
             * Kept as the text the reply sends, so format or parse it before comparing rates
             * numerically.
             */
            private String errorRate;
            private String errorNum;
            private String doneNum;
            private String correctNum;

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

            public String getCorrectNum() {
                return correctNum;
            }

            public void setCorrectNum(String correctNum) {
                this.correctNum = correctNum;
            }
        }
    }
}
