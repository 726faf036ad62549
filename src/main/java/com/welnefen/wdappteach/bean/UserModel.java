/*
 * Describes a reply nested two levels deep: status, errorCode and msg at the top, then data with
 * an info record of user fields and a crm_info record of money totals and two string lists. No
 * toString is defined, so printing it shows only Object's default class name and hash.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class UserModel {

    public int status;
    public String errorCode;
    public String msg;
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
         * Money values are doubles, so a sum such as 0.1 plus 0.2 is not exact; fee_way and
         * fs_name are lists of strings.
         */
        public static class CrmInfoEntity {
            /**
             * sum_money : 0
             * not_pay_money : 0
             * fee_way : []
             * fs_name : []
             */

            public double sum_money;
            public double not_pay_money;
            public List<String> fee_way;
            public List<String> fs_name;


        }
    }
}
