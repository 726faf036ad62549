/*
 * Gives the login reply public fields that a JSON mapper can fill by name: an int status, a
 * message, an int error code and a data part holding a token and the user's profile. Every profile
 * field is a String, ids, times and flags included, so callers must parse any number or time
 * themselves. The two toString methods print the tree, with the data part embedding the profile's
 * own text.
 */
package com.welnefen.wdappteach.model;

public class LoginModel1 {

    /**
     * status and errorCode are ints, so they stay 0 when never set, and that 0 cannot be told
     * apart from a reply that sent 0.
     */
    public int status;
    public String msg;
    /**
     * Null until filled, so check it before reading token or userinfo.
     */
    public DataEntity data;
    public int errorCode;

    public static class DataEntity {

        public String token;
        public UserinfoEntity userinfo;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "token='" + token + '\'' +
                    ", userinfo=" + userinfo +
                    '}';
        }

        /**
         * Public non-final fields with no accessors: a mapper fills them by field name, and any
         * code can change them later.
         */
        public static class UserinfoEntity {

            public String id;
            public String uc_id;
            public String sid;  //学号
            public String name; //真实名字
            public String nickname; //昵称
            public String mobile;  //手机号
            public String email;
            public String gender;
            public String birth;
            public String intro;
            public String signature;
            public String qq;
            public String weixin;
            public String area_id;
            public String school_id;
            public String group_id;
            public String reg_time;
            public String last_time;
            public String last_ip;
            public String pay_type;
            public String status;
            public String created;
            public String modified;
            public String student_from;
            public String once;
            public String is_first; //账户是否第一次登录
            public String admin_id;
            public String live_area_id;
            public String cashticket;
            public String crm_stu_id;
            public String headimg;
            public String userid;

            @Override
            public String toString() {
                // Most values are quoted, while sid, intro, signature, qq, weixin and several ids
                // and times print bare; a null prints as null either way.
                return "UserinfoEntity{" +
                        "id='" + id + '\'' +
                        ", uc_id='" + uc_id + '\'' +
                        ", sid=" + sid +
                        ", name='" + name + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", mobile='" + mobile + '\'' +
                        ", email='" + email + '\'' +
                        ", gender='" + gender + '\'' +
                        ", birth='" + birth + '\'' +
                        ", intro=" + intro +
                        ", signature=" + signature +
                        ", qq=" + qq +
                        ", weixin=" + weixin +
                        ", area_id=" + area_id +
                        ", school_id=" + school_id +
                        ", group_id='" + group_id + '\'' +
                        ", reg_time=" + reg_time +
                        ", last_time=" + last_time +
                        ", last_ip=" + last_ip +
                        ", pay_type=" + pay_type +
                        ", status='" + status + '\'' +
                        ", created='" + created + '\'' +
                        ", modified='" + modified + '\'' +
                        ", student_from='" + student_from + '\'' +
                        ", once='" + once + '\'' +
                        ", is_first='" + is_first + '\'' +
                        ", admin_id=" + admin_id +
                        ", live_area_id=" + live_area_id +
                        ", cashticket='" + cashticket + '\'' +
                        ", crm_stu_id='" + crm_stu_id + '\'' +
                        ", headimg='" + headimg + '\'' +
                        ", userid='" + userid + '\'' +
                        '}';
            }
        }
    }
}
