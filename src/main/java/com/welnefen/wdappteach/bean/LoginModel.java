/*
 * Holds an integer status, errorCode and msg strings, and a data part with a token and user info
 * made of qq and mobile.
 */
package com.welnefen.wdappteach.bean;

public class LoginModel {

    public int status;
    public String errorCode;
    public String msg;
    public DataEntity data;

    /**
     * Nested objects print through their own toString, so the token and user fields appear inline,
     * and a null data prints as null.
     */
    @Override
    public String toString() {
        return "LoginModel{" +
                "status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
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

        public static class UserinfoEntity {

            public String qq;
            public String mobile;

            @Override
            public String toString() {
                return "UserinfoEntity{" +
                        "qq='" + qq + '\'' +
                        ", mobile='" + mobile + '\'' +
                        '}';
            }
        }
    }
}
