/*
 * Record of mobile, crm_stu_id, userid and qq strings. toString prints all four quoted, and a null
 * field prints as null.
 */
package com.welnefen.wdappteach.bean;

public class LogUser {

    public String mobile;
    public String crm_stu_id;
    public String userid;



    public String qq;


    @Override
    public String toString() {
        return "LogUser{" +
                "mobile='" + mobile + '\'' +
                ", crm_stu_id='" + crm_stu_id + '\'' +
                ", userid='" + userid + '\'' +
                ", qq='" + qq + '\'' +
                '}';
    }
}
