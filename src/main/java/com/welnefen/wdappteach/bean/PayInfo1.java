/*
 * Same Parcel round trip as PayInfo with a fifth string, url, written last and read last. The
 * order in writeToParcel and the Parcel constructor must match field for field. The two classes
 * write different numbers of strings, so a parcel written by one is not read correctly by the
 * other.
 */
package com.welnefen.wdappteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo1 implements Parcelable {
    public String orderNumber;
    public String cpPrice;
    public String cpPayName;
    public String cpPayBoby;
    public String url;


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
        dest.writeString(this.url);
    }

    public PayInfo1() {
    }

    /**
     * Reads strings in the exact order writeToParcel wrote them: orderNumber, cpPrice, cpPayName,
     * cpPayBoby, then url.
     */
    protected PayInfo1(Parcel in) {
        this.orderNumber = in.readString();
        this.cpPrice = in.readString();
        this.cpPayName = in.readString();
        this.cpPayBoby = in.readString();
        this.url = in.readString();
    }

    /**
     * Android's Parcel machinery looks up this static field by the name CREATOR to rebuild the
     * object from a Parcel.
     */
    public static final Creator<PayInfo1> CREATOR = new Creator<PayInfo1>() {
        @Override
        public PayInfo1 createFromParcel(Parcel source) {
            return new PayInfo1(source);
        }

        @Override
        public PayInfo1[] newArray(int size) {
            return new PayInfo1[size];
        }
    };

    @Override
    public String toString() {
        return "PayInfo1{" +
                "orderNumber='" + orderNumber + '\'' +
                ", cpPrice='" + cpPrice + '\'' +
                ", cpPayName='" + cpPayName + '\'' +
                ", cpPayBoby='" + cpPayBoby + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
