package com.welnefen.wdappteach.bean;

/**
 * Count of plan-class students not yet taken (appteacher/user/stutakes.html), filled by Gson.
 * code 200 means success.
 */
public class CheckPlanStudent {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String student_notake_count;

        public String getStudent_notake_count() {
            return student_notake_count;
        }
    }
}
