/*
 * Holds a video's id, title, thumbnail, class id, a count, current and total values, a
 * percentage-style int and three further values (isCacheOver, time, checked). It can be flattened
 * to and rebuilt from an Android Parcel. Fields are public and also have getters and setters, so
 * both access styles reach the same state. writeToParcel and the protected Parcel constructor must
 * handle the fields in the same order, and CREATOR is what the platform calls to rebuild
 * instances.
 */
package com.welnefen.wdappteach.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

public class H5VideoInfo implements Parcelable {

    public String vid;
    public String title;//标题
    public String thumbnail;
    public String classId;
    public int num;
    public long current;
    public long total;
    public int curPer;
    public boolean isCacheOver;
    /**
     * time has a getter but no setter, so it is filled only by direct field assignment or when
     * read back from a Parcel.
     */
    public long time;//观看时间
    public boolean checked;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getCurPer() {
        return curPer;
    }

    public void setCurPer(int curPer) {
        this.curPer = curPer;
    }

    public boolean isCacheOver() {
        return isCacheOver;
    }

    public void setCacheOver(boolean cacheOver) {
        isCacheOver = cacheOver;
    }

    public long getTime() {
        return time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Leaves out time and checked, so two objects that differ only in those fields print the
        // same text.
        return "H5VideoInfo{" +
                "vid='" + vid + '\'' +
                ", title='" + title + '\'' +
                ", num=" + num +
                ", thumbnail='" + thumbnail + '\'' +
                ", classId='" + classId + '\'' +
                ", current=" + current +
                ", total=" + total +
                ", curPer=" + curPer +
                ", isCacheOver=" + isCacheOver +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: the Parcel constructor reads values back in this exact
        // sequence, so reordering one side without the other shifts every later value into the
        // wrong field. Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeString(this.vid);
        dest.writeString(this.title);
        dest.writeInt(this.num);
        dest.writeString(this.thumbnail);
        dest.writeString(this.classId);
        dest.writeLong(this.current);
        dest.writeLong(this.total);
        dest.writeInt(this.curPer);
        dest.writeByte(this.isCacheOver ? (byte) 1 : (byte) 0);
        dest.writeLong(this.time);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public H5VideoInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, and any nonzero byte becomes true.
     */
    protected H5VideoInfo(Parcel in) {
        this.vid = in.readString();
        this.title = in.readString();
        this.num = in.readInt();
        this.thumbnail = in.readString();
        this.classId = in.readString();
        this.current = in.readLong();
        this.total = in.readLong();
        this.curPer = in.readInt();
        this.isCacheOver = in.readByte() != 0;
        this.time = in.readLong();
        this.checked = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<H5VideoInfo> CREATOR = new Creator<H5VideoInfo>() {
        @Override
        public H5VideoInfo createFromParcel(Parcel source) {
            return new H5VideoInfo(source);
        }

        @Override
        public H5VideoInfo[] newArray(int size) {
            return new H5VideoInfo[size];
        }
    };
}
