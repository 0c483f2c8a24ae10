/*
 * Parcelable page of coin records, holding a page total plus the records. Each record is written
 * and rebuilt through HttpCoinRecord's own Parcelable code.
 */
package com.quanozo.netwrok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HttpCoinList implements Parcelable {
    public int totalPage;
    public List<HttpCoinRecord> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        // The constructor below must read in this order. writeTypedList pairs with
        // createTypedArrayList, and a null list reads back as null.
        dest.writeTypedList(this.list);
    }

    public HttpCoinList() {
    }

    protected HttpCoinList(Parcel in) {
        this.totalPage = in.readInt();
        this.list = in.createTypedArrayList(HttpCoinRecord.CREATOR);
    }

    public static final Parcelable.Creator<HttpCoinList> CREATOR = new Parcelable.Creator<HttpCoinList>() {
        @Override
        public HttpCoinList createFromParcel(Parcel source) {
            return new HttpCoinList(source);
        }

        @Override
        public HttpCoinList[] newArray(int size) {
            return new HttpCoinList[size];
        }
    };
}
