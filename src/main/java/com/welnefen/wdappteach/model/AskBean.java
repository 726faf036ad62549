/*
 * Holds one question record that Gson can fill from JSON and that can be stored as a LitePal row
 * because the class extends DataSupport. @SerializedName maps the snake_case keys id, student_id,
 * teacher_id, label_id and create_time to camelCase fields. Every other field is matched by its
 * own name. Besides the question data, it carries local-looking fields such as fromMobile,
 * toMobile, teacherHeadImg and isUnread, which are filled through setters like the rest. The class
 * contains no logic beyond accessors and toString.
 */
package com.welnefen.wdappteach.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.litepal.crud.DataSupport;

public class AskBean extends DataSupport {

    /**
     * Gson reads the JSON key id into askId; the annotation, not the field name, decides the key,
     * so renaming the field keeps the mapping.
     */
    @SerializedName(value = "id")
    private String askId;
    @SerializedName(value = "student_id")
    private String studentId;
    @SerializedName(value = "teacher_id")
    private String teacherId;
    private String fans;
    private String likes;
    private String message;
    private String score;
    @SerializedName(value = "label_id")
    private String labelId;
    /**
     * create_time is read into a long, so values past the int range fit.
     */
    @SerializedName(value = "create_time")
    private long createTime;
    /**
     * Null when the key is absent; when present, it holds the strings in the order the JSON array
     * gives them.
     */
    private List<String> img;
    private String status;
    private String label;
    private String mobile;
    private String headImg;

    private String fromMobile;
    private String toMobile;

    private String teacherHeadImg;
    /**
     * With the is-prefixed name, the accessors are isUnread() and setUnread(), and Gson matches it
     * under the key isUnread.
     */
    private boolean isUnread;
    /**
     * is_answer and is_plan are ints whose names match the keys is_answer and is_plan directly,
     * and they keep 0 when the key is missing.
     */
    private int is_answer;
    private int is_plan;

    private String name;


    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public String getFromMobile() {
        return fromMobile;
    }

    public void setFromMobile(String fromMobile) {
        this.fromMobile = fromMobile;
    }

    public String getToMobile() {
        return toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFans() {
        return fans;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLikes() {
        return likes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<String> getImg() {
        return img;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIs_answer() {
        return is_answer;
    }

    public void setIs_answer(int is_answer) {
        this.is_answer = is_answer;
    }

    public int getIs_plan() {
        return is_plan;
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lists every field for logging; null references show as 'null'.
     */
    @Override
    public String toString() {
        return "AskBean{" +
                "askId='" + askId + '\'' +
                ", studentId='" + studentId + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", fans='" + fans + '\'' +
                ", likes='" + likes + '\'' +
                ", message='" + message + '\'' +
                ", score='" + score + '\'' +
                ", labelId='" + labelId + '\'' +
                ", createTime=" + createTime +
                ", img=" + img +
                ", status='" + status + '\'' +
                ", label='" + label + '\'' +
                ", mobile='" + mobile + '\'' +
                ", headImg='" + headImg + '\'' +
                ", fromMobile='" + fromMobile + '\'' +
                ", toMobile='" + toMobile + '\'' +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", isUnread=" + isUnread +
                ", is_answer=" + is_answer +
                ", is_plan=" + is_plan +
                ", name='" + name + '\'' +
                '}';
    }
}
