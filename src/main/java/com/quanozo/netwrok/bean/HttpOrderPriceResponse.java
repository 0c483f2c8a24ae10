/*
 * Parcelable price quote for an order, which EllaBatchShopView reads for both its single-item and
 * its batch tab. Most values are kept as strings even where they hold numbers; goodsPrice is a
 * float and stoneNum an int. writeToParcel and the Parcel constructor must keep the same field
 * order and types, because the Parcel stores values without names.
 */
package com.quanozo.netwrok.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpOrderPriceResponse implements Parcelable {
    public String goodsActualPrice;
    public String goodsCode;
    public String goodsName;
    public float goodsPrice;
    public String goodsType;
    public String itemCode;
    /**
     * EllaBatchShopView shows this as the struck-through original price. It is a separate field
     * from missionOfMapTotal below, and both are parcelled.
     */
    public String messionOfMapTotal;
    public String supportPayType;
    /**
     * EllaBatchShopView shows this both as the batch count and inside the paid-levels tip.
     */
    public String needBuymissionOfMap;
    public String missionOfMapTotal;
    public String publisher;
    public int stoneNum;
    public String coverUrl;
    public String balance;
    public String lexileLevel;
    /**
     * When false, EllaBatchShopView.setData hides llLiner.
     */
    public boolean isBatch;
    public String seriesName;
    public String bookName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsActualPrice);
        dest.writeString(this.goodsCode);
        dest.writeString(this.goodsName);
        dest.writeFloat(this.goodsPrice);
        dest.writeString(this.goodsType);
        dest.writeString(this.itemCode);
        dest.writeString(this.messionOfMapTotal);
        dest.writeString(this.supportPayType);
        dest.writeString(this.needBuymissionOfMap);
        dest.writeString(this.missionOfMapTotal);
        dest.writeString(this.publisher);
        dest.writeInt(this.stoneNum);
        dest.writeString(this.coverUrl);
        dest.writeString(this.balance);
        dest.writeString(this.lexileLevel);
        // isBatch is written as a byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isBatch ? (byte) 1 : (byte) 0);
        dest.writeString(this.seriesName);
        dest.writeString(this.bookName);
    }

    /**
     * EllaBatchShopView posts an instance made by this constructor on EventBus when it needs a
     * batch price.
     */
    public HttpOrderPriceResponse() {
    }

    protected HttpOrderPriceResponse(Parcel in) {
        this.goodsActualPrice = in.readString();
        this.goodsCode = in.readString();
        this.goodsName = in.readString();
        this.goodsPrice = in.readFloat();
        this.goodsType = in.readString();
        this.itemCode = in.readString();
        this.messionOfMapTotal = in.readString();
        this.supportPayType = in.readString();
        this.needBuymissionOfMap = in.readString();
        this.missionOfMapTotal = in.readString();
        this.publisher = in.readString();
        this.stoneNum = in.readInt();
        this.coverUrl = in.readString();
        this.balance = in.readString();
        this.lexileLevel = in.readString();
        this.isBatch = in.readByte() != 0;
        this.seriesName = in.readString();
        this.bookName = in.readString();
    }

    public static final Parcelable.Creator<HttpOrderPriceResponse> CREATOR = new Parcelable.Creator<HttpOrderPriceResponse>() {
        @Override
        public HttpOrderPriceResponse createFromParcel(Parcel source) {
            return new HttpOrderPriceResponse(source);
        }

        @Override
        public HttpOrderPriceResponse[] newArray(int size) {
            return new HttpOrderPriceResponse[size];
        }
    };
}
