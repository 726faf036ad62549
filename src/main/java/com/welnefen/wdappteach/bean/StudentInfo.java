/*
 * Holds a student's profile as six strings, with no parsing or checks on born, phone or email;
 * toString prints every field in quotes for logs.
 */
package com.welnefen.wdappteach.bean;

public class StudentInfo {

    public String nickname;
    public String name;
    public String sex;
    public String born;
    public String phone;
    public String email;

    @Override
    public String toString() {
        return "StudentInfo{" +
                "nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", born='" + born + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
