/*
 * Same shape as EventHomeworkBean, one SubjectTreeBean list behind a getter and setter, but a
 * separate class, so the two are distinct types.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.HomeworkAppDataBean;

import java.util.List;

//一二级课程
public class EventHomeworkSecondBean {

    private List<HomeworkAppDataBean.SubjectTreeBean> subjectTree;

    public List<HomeworkAppDataBean.SubjectTreeBean> getSubjectTree() {
        return subjectTree;
    }

    public void setSubjectTree(List<HomeworkAppDataBean.SubjectTreeBean> subjectTree) {
        this.subjectTree = subjectTree;
    }
}
