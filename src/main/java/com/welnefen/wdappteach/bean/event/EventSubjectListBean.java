/*
 * Holds a list of CourseListBean.SubjectTreeBean entries under the field subjectTreeBeanList,
 * returned by reference exactly as set and null until then.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.CourseListBean;

import java.util.List;

//一二级课程
public class EventSubjectListBean {
    private List<CourseListBean.SubjectTreeBean> subjectTreeBeanList;

    public List<CourseListBean.SubjectTreeBean> getSubjectTreeBeanList() {
        return subjectTreeBeanList;
    }

    public void setSubjectTreeBeanList(List<CourseListBean.SubjectTreeBean> subjectTreeBeanList) {
        this.subjectTreeBeanList = subjectTreeBeanList;
    }
}
