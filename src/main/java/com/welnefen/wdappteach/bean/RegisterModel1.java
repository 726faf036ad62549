/*
 * Registration reply with a larger user record than RegisterModel: errorCode, msg, int status and
 * a DataEntity holding the token and a UserinfoEntity of thirty-one string fields. Every field is
 * public, so callers read them directly; DataEntity alone adds a getter, getUserinfo, for the same
 * field. The toString methods chain down the three levels.
 */
package com.welnefen.wdappteach.bean;

public class RegisterModel1 {

    public String errorCode;
    public String msg;
    /**
     * An int here, while UserinfoEntity.status is a String; the two are separate values.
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

        @Override
        public String toString() {
            return "DataEntity{" +
                    "token='" + token + '\'' +
                    ", userinfo=" + userinfo +
                    '}';
        }

        /**
         * Returns the public userinfo field itself, so reading the field directly gives the same
         * object.
         */
        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        public static class UserinfoEntity {

            /**
             * Every value, ids, times and flags like is_first included, is a String, so callers
             * must convert numbers or booleans themselves.
             */
            public String id;
            public String uc_id;
            public String sid;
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
            public String modified;
            public String student_from;
            public String once;
            public String is_first;
            public String admin_id;
            public String live_area_id;
            public String cashticket;
            public String crm_stu_id;
            public String headimg;

            @Override
            public String toString() {
                // Fields appear in declaration order, but only id, uc_id, mobile, gender,
                // group_id, status, created, modified, student_from, once, is_first and cashticket
                // are quoted, so an unset value prints as 'null' for those and as bare null for
                // all others.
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
