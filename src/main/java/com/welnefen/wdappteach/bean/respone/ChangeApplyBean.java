/*
 * Public-field data holder with a subject id, a start and end date as strings, and a list of
 * ListsBean records. There are no accessors, and every value is read and written directly.
 */
package com.welnefen.wdappteach.bean.respone;

import java.util.List;

/* 名      称 : ChangeApplyBean
 * 描      述 : 转教申请列表
 */
public class ChangeApplyBean {

    public String subjectId;
    public String startDate;
    public String endDate;
    public List<ListsBean> lists;

    public static class ListsBean {

        public String record_id;
        public String gmcp;
        public String ddcp;
        public String new_tea_xm;
        public String name;
        public String km;
        public String content;
        public String mobile;
        public String reason;
        /**
         * apply_date is the only numeric field in ListsBean; every other field is a String.
         */
        public long apply_date;
        public String new_tea_sj;

    }
}
