/*
 * Registration result holding a token and nested qq and mobile strings; Userinfo has no toString,
 * so it prints in Object's default form.
 */
package com.welnefen.wdappteach.bean;

/**
 * 功能描述 记录注册结果
 */

public class RegisterInfo {

    @Override
    public String toString() {
        return "RegisterInfo{" +
                "token='" + token + '\'' +
                ", userinfo=" + userinfo +
                '}';
    }

    public String token;

    public Userinfo userinfo;


    public static class Userinfo {

        public String qq;
        public String mobile;
    }
}
