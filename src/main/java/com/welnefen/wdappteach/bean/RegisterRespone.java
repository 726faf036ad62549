/*
 * Registration reply with int status, errorCode, msg and a RegInf holding a token and a Ueser with
 * qq and mobile; field for field the same shape as RegisterModel under other class names.
 */
package com.welnefen.wdappteach.bean;

public class RegisterRespone {

    public int status;
    public String errorCode;
    public String msg;
    public RegInf data;

    @Override
    public String toString() {
        // Chains from the outer reply through RegInf to Ueser, so one call prints all three
        // levels, with null parts shown as null.
        return "RegisterRespone{" +
                "status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class RegInf {

        public String token;
        public Ueser userinfo;

        @Override
        public String toString() {
            return "RegInf{" +
                    "token='" + token + '\'' +
                    ", userinfo=" + userinfo +
                    '}';
        }

        public static class Ueser {

            public String qq;
            public String mobile;

            @Override
            public String toString() {
                return "Ueser{" +
                        "qq='" + qq + '\'' +
                        ", mobile='" + mobile + '\'' +
                        '}';
            }
        }
    }
}
