package com.welnefen.wdappteach.model;

/**
 * Phone number to call for advice (appuse/student/phone-num.html).
 */
public class ConsultModel {

    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
