/*
 * Same structure as EventPracticeBean, a single SubjectTreeBean list with getter and setter,
 * declared as its own class so the two remain different types.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;

import java.util.List;

//一二级课程
public class EventPracticeOnClassSecondBean {

    private List<PracticeOnClassAppDataBean.SubjectTreeBean> subjectTree;

    public List<PracticeOnClassAppDataBean.SubjectTreeBean> getSubjectTree() {
        return subjectTree;
    }

    public void setSubjectTree(List<PracticeOnClassAppDataBean.SubjectTreeBean> subjectTree) {
        this.subjectTree = subjectTree;
    }
}
