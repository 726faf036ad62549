/*
 * Same nested shape as UserModel but without errorCode, msg and not_pay_money: status at the top,
 * then data with an info record and a crm_info record. Like UserModel, it defines no toString.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class UserModel1 {

    public int status;
    public DataEntity data;

    public static class DataEntity {

        public InfoEntity info;
        public CrmInfoEntity crm_info;

        public static class InfoEntity {

            public String id;
            public String name;
            public String nickname;
            public String area_id;
            public String mobile;
            public String birth;
            public String gender;
            public String qq;
            public String email;
            public String created;
            public String modified;
            public String status;
            public String uc_id;
            public String school_id;
            public String group_id;
            public String once;
            public String crm_stu_id;
            public String is_first;
            public String headimg;
            public String student_from;
            public String cashticket;
        }

        /**
         * sum_money is a double, so an amount like 0.1 is stored only approximately; the two lists
         * hold strings and stay null unless something assigns them.
         */
        public static class CrmInfoEntity {
            /**
             * sum_money : 0
             * fee_way : []
             * fs_name : []
             */

            public double sum_money;
            public List<String> fee_way;
            public List<String> fs_name;
        }
    }
}
