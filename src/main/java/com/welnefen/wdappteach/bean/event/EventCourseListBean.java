/*
 * Holds one list of CourseTypeListBean entries behind a plain getter and setter that store and
 * return the reference as given, with no checks.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.CourseTypeListBean;

import java.util.List;

//一二级课程
public class EventCourseListBean {

    private List<CourseTypeListBean> subjectTree;

    public List<CourseTypeListBean> getSubjectTree() {
        return subjectTree;
    }

    public void setSubjectTree(List<CourseTypeListBean> subjectTree) {
        this.subjectTree = subjectTree;
    }


}
