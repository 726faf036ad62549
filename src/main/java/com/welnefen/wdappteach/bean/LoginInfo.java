/*
 * Serializable login state: token, mobile, head image, user id and user name.
 */
package com.welnefen.wdappteach.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {


    /**
     * Fields start as empty strings, not null, so a new object and a cleared one look the same.
     */
    public String token = "";   //登录凭证

    public String mobile = ""; //手机号

    public String headimg = ""; //头像

    public String user_id = ""; //userid

    public String user_name = ""; //用户名


    /**
     * Resets each field to the empty string in place rather than to null, so holders of this
     * instance keep using the same object.
     */
    public void clear() {
        this.token = "";
        this.mobile = "";
        this.headimg = "";
        this.user_id = "";
        this.user_name = "";
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "token='" + token + '\'' +
                ", mobile='" + mobile + '\'' +
                ", headimg='" + headimg + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                '}';
    }
}
