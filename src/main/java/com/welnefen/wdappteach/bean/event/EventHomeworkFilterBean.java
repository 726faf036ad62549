package com.welnefen.wdappteach.bean.event;

/**
 * Filter chosen on a filter screen or pop-up and posted to the list screen: the date range, the
 * subject and, for the questionnaire list, the teacher's phone number.
 */
public class EventHomeworkFilterBean {
    private String startTime;
    private String endTime;
    private String subjectId;
    private String subjectName;
    private String telephone;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
