/*
 * Registration reply with int status, errorCode, msg and a DataEntity carrying a token and a
 * nested UserinfoEntity of qq and mobile. The three toString methods chain, so printing the reply
 * prints the whole tree.
 */
package com.welnefen.wdappteach.bean;

public class RegisterModel {

    public int status;
    public String errorCode;
    public String msg;
    public DataEntity data;

    @Override
    public String toString() {
        return "RegisterModel{" +
                "status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested classes, so each level can be built without an enclosing instance.
     */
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
