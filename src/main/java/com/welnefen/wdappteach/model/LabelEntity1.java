/*
 * Holds a label as an id and a display name, plus a selected flag for list screens, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, id then name. The flag is left out, so a copy rebuilt from a
 * parcel always starts unselected.
 */
package com.welnefen.wdappteach.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签模型
 */
public class LabelEntity1 implements Parcelable {
    /**
     * [{"label_id":"20150828","label_name":"地理"},{"label_id":"20150829","label_name":"生物"},
     * {"label_id":"20150830","label_name":"初中数学"},{"label_id":"20150831","label_name":"高中数学"},
     * {"label_id":"20150832","label_name":"初中英语"},{"label_id":"20150833","label_name":"高中英语"},
     * {"label_id":"20150834","label_name":"初中语文"},{"label_id":"20150835","label_name":"高中语文"},
     * {"label_id":"20150836","label_name":"化学"},{"label_id":"20150837","label_name":"物理"},{"label_id":"20150838","label_name":"语文"},
     * {"label_id":"20150839","label_name":"数学"},{"label_id":"20150840","label_name":"历史"},{"label_id":"20150841","label_name":"英语"}]
     */

    private String label_id;
    private String label_name;
    private boolean isSelected;//列表视图中的选中状态，不写入 Parcel

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public LabelEntity1() {
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getLabel_id() {
        return label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    @Override
    public String toString() {
        return "LabelEntity1{" +
                "label_id='" + label_id + '\'' +
                ", label_name='" + label_name + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reads in the Parcel constructor must follow this exact order; a new field has to be
        // written and read at the same place in both.
        dest.writeString(this.label_id);
        dest.writeString(this.label_name);
    }

    protected LabelEntity1(Parcel in) {
        this.label_id = in.readString();
        this.label_name = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<LabelEntity1> CREATOR = new Parcelable.Creator<LabelEntity1>() {
        @Override
        public LabelEntity1 createFromParcel(Parcel source) {
            return new LabelEntity1(source);
        }

        @Override
        public LabelEntity1[] newArray(int size) {
            return new LabelEntity1[size];
        }
    };
}
