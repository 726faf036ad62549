/*
 * Flat record of a user account in which all 21 fields are strings, dates, ids, flags and status
 * included, so no value is parsed or checked here. toString prints all 21 fields in declaration
 * order, each value in quotes, so a null field shows as 'null'.
 */
package com.welnefen.wdappteach.bean;

public class UserInfo {

    public String area_id;
    public String birth;
    public String cashticket;
    public String created;
    public String crm_stu_id;
    public String email;
    public String gender;
    public String group_id;
    public String headimg;
    public String id;
    public String is_first;
    public String mobile;
    public String modified;
    public String name;
    public String nickname;
    public String once;
    public String qq;
    public String school_id;
    public String status;
    public String student_from;
    public String uc_id;

    @Override
    public String toString() {
        // The same 21 names make up UserModel.DataEntity.InfoEntity and
        // UserModel1.DataEntity.InfoEntity, but nothing here converts between these types, so a
        // field added to one is not seen in the others.
        return "UserInfo{" +
                "area_id='" + area_id + '\'' +
                ", birth='" + birth + '\'' +
                ", cashticket='" + cashticket + '\'' +
                ", created='" + created + '\'' +
                ", crm_stu_id='" + crm_stu_id + '\'' +
                ", email='" + email + '\'' +
                ", gender='" + gender + '\'' +
                ", group_id='" + group_id + '\'' +
                ", headimg='" + headimg + '\'' +
                ", id='" + id + '\'' +
                ", is_first='" + is_first + '\'' +
                ", mobile='" + mobile + '\'' +
                ", modified='" + modified + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", once='" + once + '\'' +
                ", qq='" + qq + '\'' +
                ", school_id='" + school_id + '\'' +
                ", status='" + status + '\'' +
                ", student_from='" + student_from + '\'' +
                ", uc_id='" + uc_id + '\'' +
                '}';
    }
}
