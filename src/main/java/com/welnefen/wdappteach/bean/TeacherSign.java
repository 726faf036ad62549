/*
 * Keeps three strings in private fields; each getter returns its field as is and each setter
 * stores its argument as is, with no null or format checks.
 */
package com.welnefen.wdappteach.bean;

public class TeacherSign {
    private String c_s_id;
    private String scheduleId;
    private String kc;

    public String getC_s_id() {
        return c_s_id;
    }

    public void setC_s_id(String c_s_id) {
        this.c_s_id = c_s_id;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getKc() {
        return kc;
    }

    public void setKc(String kc) {
        this.kc = kc;
    }
}
