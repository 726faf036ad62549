/*
 * Holds one application entry: start and end time, creation date, reason, status code and name,
 * plus an O_A_ID string. Every value is a String, so no time comparison, date parsing or status
 * lookup happens in this class. Field names in upper snake case match response keys by name when a
 * name-based mapper fills them, so renaming a field changes which value it receives.
 * ExtraListModel carries these entries as its data list.
 */
package com.welnefen.wdappteach.model;

public class ExtraItemModel {

    /**
     * START_TIME : 开始时间
     * END_TIME : 结束时间
     * CREATE_DATE : 申请日期
     * OT_REASON : 申请理由
     * STATUS : 状态码
     * STATUS_NAME : 状态名称
     */

    private String START_TIME;
    private String END_TIME;
    private String CREATE_DATE;
    private String OT_REASON;
    /**
     * STATUS and STATUS_NAME are stored separately, and nothing here keeps the two consistent.
     */
    private String STATUS;
    private String STATUS_NAME;
    /**
     * O_A_ID is not in the field list above; like the others, it stays null until set.
     */
    private String O_A_ID;

    public String getO_A_ID() {
        return O_A_ID;
    }

    public void setO_A_ID(String O_A_ID) {
        this.O_A_ID = O_A_ID;
    }

    public String getSTART_TIME() {
        return START_TIME;
    }

    public void setSTART_TIME(String START_TIME) {
        this.START_TIME = START_TIME;
    }

    public String getEND_TIME() {
        return END_TIME;
    }

    public void setEND_TIME(String END_TIME) {
        this.END_TIME = END_TIME;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getOT_REASON() {
        return OT_REASON;
    }

    public void setOT_REASON(String OT_REASON) {
        this.OT_REASON = OT_REASON;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSTATUS_NAME() {
        return STATUS_NAME;
    }

    public void setSTATUS_NAME(String STATUS_NAME) {
        this.STATUS_NAME = STATUS_NAME;
    }

    /**
     * Prints all seven fields, with O_A_ID last; null values appear as 'null'.
     */
    @Override
    public String toString() {
        return "ExtraItemModel{" +
                "START_TIME='" + START_TIME + '\'' +
                ", END_TIME='" + END_TIME + '\'' +
                ", CREATE_DATE='" + CREATE_DATE + '\'' +
                ", OT_REASON='" + OT_REASON + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", STATUS_NAME='" + STATUS_NAME + '\'' +
                ", O_A_ID='" + O_A_ID + '\'' +
                '}';
    }
}
