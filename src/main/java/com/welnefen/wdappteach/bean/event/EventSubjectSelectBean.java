package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.CourseListBean;

/**
 * Couples a CourseListBean.SubjectTreeBean with a SubjectTreeBean.ChildrenBean through separate
 * getters and setters. Both start null.
 */
public class EventSubjectSelectBean {
    private CourseListBean.SubjectTreeBean selectSubjectTreeBean;
    /**
     * This field is set separately from selectSubjectTreeBean, so a reader cannot assume one is
     * present because the other is, nor that they match.
     */
    private CourseListBean.SubjectTreeBean.ChildrenBean selectChildrenBean;

    public CourseListBean.SubjectTreeBean getSelectSubjectTreeBean() {
        return selectSubjectTreeBean;
    }

    public void setSelectSubjectTreeBean(CourseListBean.SubjectTreeBean selectSubjectTreeBean) {
        this.selectSubjectTreeBean = selectSubjectTreeBean;
    }

    public CourseListBean.SubjectTreeBean.ChildrenBean getSelectChildrenBean() {
        return selectChildrenBean;
    }

    public void setSelectChildrenBean(CourseListBean.SubjectTreeBean.ChildrenBean selectChildrenBean) {
        this.selectChildrenBean = selectChildrenBean;
    }

}
