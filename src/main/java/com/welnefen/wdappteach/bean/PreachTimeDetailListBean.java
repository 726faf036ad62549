/*
 * Fastjson fills the class name and the list of signed-in students, one nested StudentsBean for
 * each list element.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Students signed in to one preach session (plugin/preach-hours/detail.html), parsed by fastjson.
 */
public class PreachTimeDetailListBean {

    private String className;
    /**
     * Null when the key is absent, so guard it before handing it to a list adapter.
     */
    private List<StudentsBean> students;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    /**
     * One student row. All three fields are kept as the Strings the reply sends, and signDate is
     * not parsed.
     */
    public static class StudentsBean {

        private String name;
        private String mobile;
        private String signDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }
    }
}
