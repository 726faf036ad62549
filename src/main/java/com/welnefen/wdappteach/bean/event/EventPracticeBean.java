/*
 * Holds one list of PracticeOnClassAppDataBean.SubjectTreeBean items, kept by reference with no
 * copying and null until setSubjectTree is called.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;

import java.util.List;

//一二级课程
public class EventPracticeBean {

    private List<PracticeOnClassAppDataBean.SubjectTreeBean> subjectTree;

    public List<PracticeOnClassAppDataBean.SubjectTreeBean> getSubjectTree() {
        return subjectTree;
    }

    public void setSubjectTree(List<PracticeOnClassAppDataBean.SubjectTreeBean> subjectTree) {
        this.subjectTree = subjectTree;
    }
}
