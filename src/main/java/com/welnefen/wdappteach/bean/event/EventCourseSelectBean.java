/*
 * Pairs a CourseTypeListBean with a CourseTypeListBean.ChildrenBean in two independent fields.
 * Both start null and have separate setters, so a reader may find either one unset. Nothing here
 * ties the child to the chosen parent.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.CourseTypeListBean;

public class EventCourseSelectBean {
    private CourseTypeListBean selectBean;
    private CourseTypeListBean.ChildrenBean childBean;
    public CourseTypeListBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(CourseTypeListBean selectBean) {
        this.selectBean = selectBean;
    }

    public CourseTypeListBean.ChildrenBean getChildBean() {
        return childBean;
    }

    public void setChildBean(CourseTypeListBean.ChildrenBean childBean) {
        this.childBean = childBean;
    }



}
