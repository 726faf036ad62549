/*
 * Fastjson fills a single list, each element a nested ListsBean of String fields plus one boolean.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Student evaluations per class (plugin/stu-evaluate/index.html), parsed by fastjson.
 */
public class StudentAppraiseBean {

    /**
     * Null when the reply has no lists key; guard it before iterating.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One class row: ids and names for grade and subject, four further Strings and the is_end
     * flag.
     */
    public static class ListsBean {

        /**
         * Snake-case fields match the reply keys, and the accessors keep the underscores, as in
         * getGrade_id.
         */
        private String grade_id;
        private String grade_name;
        private String subject_id;
        private String subject_name;
        /**
         * sksj, sj, zjs and xyrs are all Strings stored as sent, with no parsing here.
         */
        private String sksj;
        private String sj;
        private String zjs;
        private String xyrs;
        /**
         * A primitive boolean, so a missing key reads as false; its getter is isIs_end.
         */
        private boolean is_end;

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSksj() {
            return sksj;
        }

        public void setSksj(String sksj) {
            this.sksj = sksj;
        }

        public String getSj() {
            return sj;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public String getZjs() {
            return zjs;
        }

        public void setZjs(String zjs) {
            this.zjs = zjs;
        }

        public String getXyrs() {
            return xyrs;
        }

        public void setXyrs(String xyrs) {
            this.xyrs = xyrs;
        }

        public boolean isIs_end() {
            return is_end;
        }

        public void setIs_end(boolean is_end) {
            this.is_end = is_end;
        }
    }
}
