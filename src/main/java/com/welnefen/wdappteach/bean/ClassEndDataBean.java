/*
 * Holds a subject with a date range, total and page_num, a list of entries that each carry their
 * exams, and a subjectTree of CourseTypeListBean nodes.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class ClassEndDataBean {
    public String subjectId;

    public String subjectName;

    public String startDate;
    public String endDate;


    public int total;

    public int page_num;

    public List<ListsBean> lists;

    public List<CourseTypeListBean> subjectTree;



    public static class ListsBean {

        public String pkbid;
        public String jkrq;
        public String pkbname;
        public List<ExamListsBean> exam_lists;

        /**
         * Per-exam statistics. Apart from the int exam_id, every figure here, including averages,
         * counts and rates, is a String.
         */
        public static class ExamListsBean {
            public int exam_id;
            public String paper_name;
            public String avgpoint;
            public String history_count;
            public String import_stu;
            public String start_time;
            public String end_time;
            public String correct_rate;
            public String do_rate;
        }
    }
}
