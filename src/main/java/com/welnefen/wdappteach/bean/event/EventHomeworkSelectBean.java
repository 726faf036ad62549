/*
 * Pairs a HomeworkAppDataBean.SubjectTreeBean with a SubjectTreeBean.ChildrenBean. Each field has
 * its own setter and starts null.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.HomeworkAppDataBean;

public class EventHomeworkSelectBean {
    private HomeworkAppDataBean.SubjectTreeBean selectBean;
    /**
     * Nothing links this child to selectBean, so a caller that needs them to match must set both
     * consistently.
     */
    private HomeworkAppDataBean.SubjectTreeBean.ChildrenBean childBean;

    public HomeworkAppDataBean.SubjectTreeBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(HomeworkAppDataBean.SubjectTreeBean selectBean) {
        this.selectBean = selectBean;
    }

    public HomeworkAppDataBean.SubjectTreeBean.ChildrenBean getChildBean() {
        return childBean;
    }

    public void setChildBean(HomeworkAppDataBean.SubjectTreeBean.ChildrenBean childBean) {
        this.childBean = childBean;
    }

}
