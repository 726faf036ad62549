/*
 * Wraps one list of HomeworkAppDataBean.SubjectTreeBean items, stored and returned as passed and
 * null until the setter runs.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.HomeworkAppDataBean;

import java.util.List;

//一二级课程
public class EventHomeworkBean {

    private List<HomeworkAppDataBean.SubjectTreeBean> subjectTree;

    public List<HomeworkAppDataBean.SubjectTreeBean> getSubjectTree() {
        return subjectTree;
    }

    public void setSubjectTree(List<HomeworkAppDataBean.SubjectTreeBean> subjectTree) {
        this.subjectTree = subjectTree;
    }
}
