/*
 * Parcelable value passed to the image previewer. The public constructor sets only url.
 * writeToParcel and the protected Parcel constructor move url, the bounds and videoUrl in that
 * fixed order. CREATOR rebuilds instances from a Parcel.
 */
package com.welnefen.wdappteach.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture handed to the image previewer: its URL, and the on-screen bounds of its thumbnail,
 * which stay unset (null) here.
 */
public class UserViewInfo implements IThumbViewInfo {

    private String url;
    /**
     * No setter exists, so outside a Parcel round trip getBounds returns null.
     */
    private Rect mBounds;
    /**
     * Only set when read back from a Parcel, so for objects built with the public constructor it
     * is null.
     */
    private String videoUrl;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // writeParcelable accepts a null Rect, so the unset bounds survive the round trip as null.
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.videoUrl);
    }

    /**
     * Reads must keep the same order as writeToParcel: string, Parcelable, string. Reordering
     * either side shifts the values between fields.
     */
    protected UserViewInfo(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }

    /**
     * Android finds this field by name to rebuild UserViewInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
