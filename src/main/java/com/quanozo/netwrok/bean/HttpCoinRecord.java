/*
 * Parcelable record of one coin order: finish time, actual amount, order number and two type
 * strings. writeToParcel and the Parcel constructor must list the fields in the same order and
 * with matching types, because a Parcel stores values without names; orderActual is the one double
 * among the strings.
 */
package com.quanozo.netwrok.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpCoinRecord implements Parcelable {
    public String finishTime;
    public double orderActual;
    public String orderNo;
    public String orderType;
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.finishTime);
        dest.writeDouble(this.orderActual);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderType);
        dest.writeString(this.type);
    }

    public HttpCoinRecord() {
    }

    protected HttpCoinRecord(Parcel in) {
        this.finishTime = in.readString();
        this.orderActual = in.readDouble();
        this.orderNo = in.readString();
        this.orderType = in.readString();
        this.type = in.readString();
    }

    /**
     * HttpCoinList uses this creator to rebuild its typed list of records.
     */
    public static final Parcelable.Creator<HttpCoinRecord> CREATOR = new Parcelable.Creator<HttpCoinRecord>() {
        @Override
        public HttpCoinRecord createFromParcel(Parcel source) {
            return new HttpCoinRecord(source);
        }

        @Override
        public HttpCoinRecord[] newArray(int size) {
            return new HttpCoinRecord[size];
        }
    };
}
