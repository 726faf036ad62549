/*
 * Carries one cached video entry and can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same five fields in the same order, and
 * CREATOR calls that constructor to rebuild an object. The four public constructors differ only in
 * how many trailing fields they fill and leave the rest null, or 0 for num.
 */
package com.welnefen.wdappteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VidCacheModInfo implements Parcelable {
    public String classid;
    public String name;
    public int num;
    public String vid;
    public String grade_id;
    // not written to the parcel
    public String total_step;

    @Override
    public String toString() {
        return "VidCacheModInfo{" +
                "classid='" + classid + '\'' +
                ", name='" + name + '\'' +
                ", num=" + num +
                ", vid='" + vid + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", total_step='" + total_step + '\'' +
                '}';
    }

    public VidCacheModInfo() {
    }

    public VidCacheModInfo(String classid, String name, int num, String vid) {
        this.classid = classid;
        this.name = name;
        this.num = num;
        this.vid = vid;
    }

    public VidCacheModInfo(String classid, String name, int num, String vid, String grade_id) {
        this.classid = classid;
        this.name = name;
        this.num = num;
        this.vid = vid;
        this.grade_id = grade_id;
    }

    public VidCacheModInfo(String classid, String name, int num, String vid, String grade_id, String total_step) {
        this.classid = classid;
        this.name = name;
        this.num = num;
        this.vid = vid;
        this.grade_id = grade_id;
        this.total_step = total_step;
    }

    /**
     * Reads must match writeToParcel exactly, as string, string, int, string, string; reordering
     * either side shifts values into the wrong fields. total_step stays null here.
     */
    protected VidCacheModInfo(Parcel in) {
        classid = in.readString();
        name = in.readString();
        num = in.readInt();
        vid = in.readString();
        grade_id = in.readString();
    }

    public static final Creator<VidCacheModInfo> CREATOR = new Creator<VidCacheModInfo>() {
        @Override
        public VidCacheModInfo createFromParcel(Parcel in) {
            return new VidCacheModInfo(in);
        }

        @Override
        public VidCacheModInfo[] newArray(int size) {
            return new VidCacheModInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    /**
     * The order of these writes must match the reads in the Parcel constructor, so an object
     * rebuilt by CREATOR has total_step null even when the sender set it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classid);
        dest.writeString(name);
        dest.writeInt(num);
        dest.writeString(vid);
        dest.writeString(grade_id);
    }
}
