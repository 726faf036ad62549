/*
 * Gives the registration reply public fields that a JSON mapper can fill by name: a String error
 * code, a message, an int status and a data part with a token and a user profile. The profile has
 * the same fields as the one in LoginModel1 except userid, and all of them are Strings, so callers
 * must parse numbers and times. Each toString embeds its children's text, so logging the top
 * object prints the whole tree.
 */
package com.welnefen.wdappteach.model;

public class RegisterModel1 {

    /**
     * errorCode is a String here but an int in LoginModel1, so code shared between both replies
     * must convert one side.
     */
    public String errorCode;
    public String msg;
    /**
     * status stays 0 when never set.
     */
    public int status;
    public DataEntity data;

    @Override
    public String toString() {
        return "RegisterModel1{" +
                "errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    public static class DataEntity {

        public String token;
        public UserinfoEntity userinfo;

        /**
         * The only accessor in the file; the public field reads the same value.
         */
        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        @Override
        public String toString() {
            return "DataEntity{" +
                    "token='" + token + '\'' +
                    ", userinfo=" + userinfo +
                    '}';
        }

        /**
         * Public non-final fields with no accessors, so nothing stops callers from changing them
         * after mapping.
         */
        public static class UserinfoEntity {

            public String id;
            public String uc_id;
            public String sid;  //学生的ID
            public String name;
            public String nickname;
            public String mobile;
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
            public String modified; //最后一次变更时间
            public String student_from;
            public String once;
            public String is_first; //第一次登录此账号的标志
            public String admin_id;
            public String live_area_id;
            public String cashticket;
            public String crm_stu_id;
            public String headimg;

            @Override
            public String toString() {
                // name, nickname, email, birth, crm_stu_id and headimg print without quotes here,
                // while LoginModel1 quotes them, so the two log lines differ in form.
                return "UserinfoEntity{" +
                        "id='" + id + '\'' +
                        ", uc_id='" + uc_id + '\'' +
                        ", sid=" + sid +
                        ", name=" + name +
                        ", nickname=" + nickname +
                        ", mobile='" + mobile + '\'' +
                        ", email=" + email +
                        ", gender='" + gender + '\'' +
                        ", birth=" + birth +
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
                        ", crm_stu_id=" + crm_stu_id +
                        ", headimg=" + headimg +
                        '}';
            }
        }
    }
}
