/*
 * Holds one teacher entry: an int teacherPic plus name, satisfy, fans and subject stored as
 * strings.
 */
package com.welnefen.wdappteach.model;

public class AllTeacherModel {
    /**
     * The fields are package-private, so other classes in the model package can read them without
     * the getters.
     */
    int teacherPic;
    String name;
    String satisfy;
    String fans;
    String subject;

    /**
     * Leaves every string null and teacherPic at 0 until the setters fill them in.
     */
    public AllTeacherModel() {
    }

    /**
     * Stores all five arguments exactly as given, with no null or range checks.
     */
    public AllTeacherModel(int teacherPic, String name, String satisfy, String fans, String subject) {
        this.teacherPic = teacherPic;
        this.name = name;
        this.satisfy = satisfy;
        this.fans = fans;
        this.subject = subject;
    }

    public int getTeacherPic() {
        return teacherPic;
    }

    public void setTeacherPic(int teacherPic) {
        this.teacherPic = teacherPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSatisfy() {
        return satisfy;
    }

    public void setSatisfy(String satisfy) {
        this.satisfy = satisfy;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
