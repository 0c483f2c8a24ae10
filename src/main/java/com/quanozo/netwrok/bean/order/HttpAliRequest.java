/*
 * Pairs a goods number string with an integer quantity and exposes them through getters and
 * setters. It parcels them as the string followed by the int. HttpOrderRequest keeps a list of
 * these as its order details and rebuilds them through this class's CREATOR.
 */
package com.quanozo.netwrok.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpAliRequest implements Parcelable {
    private String goodsNo;
    private int goodsNum;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes goodsNo first and goodsNum second, and the Parcel constructor reads them in that
     * order. A null goodsNo round-trips as null, and goodsNum defaults to 0 when never set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsNo);
        dest.writeInt(this.goodsNum);
    }

    public HttpAliRequest() {
    }

    protected HttpAliRequest(Parcel in) {
        this.goodsNo = in.readString();
        this.goodsNum = in.readInt();
    }

    public static final Parcelable.Creator<HttpAliRequest> CREATOR = new Parcelable.Creator<HttpAliRequest>() {
        @Override
        public HttpAliRequest createFromParcel(Parcel source) {
            return new HttpAliRequest(source);
        }

        @Override
        public HttpAliRequest[] newArray(int size) {
            return new HttpAliRequest[size];
        }
    };
}
