package com.welnefen.wdappteach.bean;

/**
 * Reply to the SMS code request (appteacher/user/phone-code.html), parsed by fastjson.
 */
public class SmsRespone1 {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
