/*
 * Carries four payment strings between Android components by writing them to a Parcel and reading
 * them back through CREATOR. writeToParcel and the Parcel constructor must keep the same order,
 * because a Parcel stores no field names; swapping two lines in only one of them would silently
 * exchange values such as cpPrice and cpPayName.
 */
package com.welnefen.wdappteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述: 这个对象只记录支付的消息
 */

public class PayInfo implements Parcelable {
    public String orderNumber;
    public String cpPrice;
    public String cpPayName;
    public String cpPayBoby;


    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNumber);
        dest.writeString(this.cpPrice);
        dest.writeString(this.cpPayName);
        dest.writeString(this.cpPayBoby);
    }

    public PayInfo() {
    }

    protected PayInfo(Parcel in) {
        this.orderNumber = in.readString();
        this.cpPrice = in.readString();
        this.cpPayName = in.readString();
        this.cpPayBoby = in.readString();
    }

    /**
     * Android's Parcel machinery finds this static field by the name CREATOR to rebuild the object
     * or make typed arrays.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PayInfo{" +
                "orderNumber='" + orderNumber + '\'' +
                ", cpPrice='" + cpPrice + '\'' +
                ", cpPayName='" + cpPayName + '\'' +
                ", cpPayBoby='" + cpPayBoby + '\'' +
                '}';
    }
}
