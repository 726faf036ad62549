/*
 * Holds one entry of a teacher's question list as a plain data object with seven public fields
 * that callers may read directly or through the getters and setters. The three constructors fill
 * overlapping subsets of the five text fields and add either studentPic or picList. Any field a
 * constructor skips stays null, or 0 for studentPic. toString prints every field, including
 * picList through the list's own toString.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

/**
 * @Description 老师首页问题列表
 */

public class TeacherAskModel {
    public String title; //孩子姓名
    public String headUrl;  //头像的url
    public String ask; //问题
    public String content; //提示内容
    public String time; //时间
    /**
     * Only the six-argument constructor and setStudentPic assign this; the other constructors
     * leave it 0.
     */
    public int studentPic;//孩子头像
    /**
     * Set only by the picList constructor or setPicList, which store the reference as given, so
     * later changes to the caller's list show up here.
     */
    public List<String> picList;

    /**
     * Leaves every reference field null and studentPic 0 until setters or direct field writes fill
     * them.
     */
    public TeacherAskModel(){}

    public TeacherAskModel(String title, String headUrl, String ask, String content, String time) {
        this.title = title;
        this.headUrl = headUrl;
        this.ask = ask;
        this.content = content;
        this.time = time;
    }

    public TeacherAskModel(int studentPic, String title, String headUrl, String ask, String content, String time) {
        this.studentPic = studentPic;
        this.title = title;
        this.headUrl = headUrl;
        this.ask = ask;
        this.content = content;
        this.time = time;
    }

    public TeacherAskModel(String title, String headUrl, String ask, String content, String time, List<String> picList) {
        this.title = title;
        this.headUrl = headUrl;
        this.ask = ask;
        this.content = content;
        this.time = time;
        this.picList = picList;
    }

    public int getStudentPic() {
        return studentPic;
    }

    public List<String> getPicList() {
        return picList;
    }

    @Override
    public String toString() {
        return "TeacherAskModel{" +
                "studentPic=" + studentPic +
                ", title='" + title + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", ask='" + ask + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", picList=" + picList +
                '}';
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setStudentPic(int studentPic) {
        this.studentPic = studentPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
