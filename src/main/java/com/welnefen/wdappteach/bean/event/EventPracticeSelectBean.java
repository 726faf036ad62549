/*
 * Carries a PracticeOnClassAppDataBean.SubjectTreeBean and a SubjectTreeBean.ChildrenBean as two
 * independent fields. Both are null until set.
 */
package com.welnefen.wdappteach.bean.event;

import com.welnefen.wdappteach.bean.PracticeOnClassAppDataBean;

public class EventPracticeSelectBean {
    private PracticeOnClassAppDataBean.SubjectTreeBean selectBean;
    /**
     * The setters do not check that this child belongs to selectBean, so callers must keep the
     * pair consistent themselves.
     */
    private PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean childBean;

    public PracticeOnClassAppDataBean.SubjectTreeBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(PracticeOnClassAppDataBean.SubjectTreeBean selectBean) {
        this.selectBean = selectBean;
    }

    public PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean getChildBean() {
        return childBean;
    }

    public void setChildBean(PracticeOnClassAppDataBean.SubjectTreeBean.ChildrenBean childBean) {
        this.childBean = childBean;
    }

}
