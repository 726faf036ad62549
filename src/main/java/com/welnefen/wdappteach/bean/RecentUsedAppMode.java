/*
 * greenDAO entity: each field becomes a column, and sid is the key. Rows are built either through
 * the all-fields constructor or through the no-arg constructor followed by setters. A row holds an
 * app's name, an int and a URL picture, a link with two parameters, an add flag and teacherType.
 */
package com.welnefen.wdappteach.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A workbench app the teacher opened lately, kept in table RECENT_USED_APP_MODE by
 * RecentUsedAppModeDao. teacherType tells the teaching and the assistant workbench apart;
 * currentTime is when the app was last opened.
 */
@Entity
public class RecentUsedAppMode {

    @Id
    private Long sid;
    /**
     * An int picture kept separately from picUrl below, so a row can hold either kind.
     */
    private int pic;
    private String name;
    private boolean isAdd;
    private String picUrl;
    private String link;
    private String param1;
    private String param2;
    private String teacherType;
    private long currentTime;

    /**
     * Arguments follow field order. Swapping two Strings here, such as param1 and param2, compiles
     * but stores them in the wrong columns.
     */
    public RecentUsedAppMode(Long sid, int pic, String name, boolean isAdd, String picUrl,
            String link, String param1, String param2, String teacherType, long currentTime) {
        this.sid = sid;
        this.pic = pic;
        this.name = name;
        this.isAdd = isAdd;
        this.picUrl = picUrl;
        this.link = link;
        this.param1 = param1;
        this.param2 = param2;
        this.teacherType = teacherType;
        this.currentTime = currentTime;
    }

    /**
     * Leaves every field at its default: sid and the Strings null, pic 0, isAdd false and
     * currentTime 0.
     */
    public RecentUsedAppMode() {
    }

    public Long getSid() {
        return this.sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public int getPic() {
        return this.pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named getIsAdd rather than isIsAdd, pairing with setIsAdd for the isAdd field.
     */
    public boolean getIsAdd() {
        return this.isAdd;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getParam1() {
        return this.param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return this.param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getTeacherType() {
        return this.teacherType;
    }

    public void setTeacherType(String teacherType) {
        this.teacherType = teacherType;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
