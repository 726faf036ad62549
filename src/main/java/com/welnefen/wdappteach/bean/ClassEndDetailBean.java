/*
 * Holds two lists: per-student results with name, score, ids, time and status, and high-error
 * questions with error, done and not-done counts.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class ClassEndDetailBean {

    public List<StudentCompleteDetailBean> studentCompleteDetail;
    public List<HighErrorQuestionsBean> highErrorQuestions;

    public static class StudentCompleteDetailBean {

        public String name;

        public int score;

        public int history_id;

        public int paper_id;

        public int user_id;

        public String time;

        public String status;


    }

    public static class HighErrorQuestionsBean {

        public String title;

        public int errorNum;

        public int doneNum;

        public int question_id;

        public int unDoNum;

        /**
         * errorRate is a String, unlike the integer counts next to it.
         */
        public String errorRate;

    }
}
