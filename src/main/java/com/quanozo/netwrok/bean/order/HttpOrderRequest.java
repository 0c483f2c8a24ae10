/*
 * Describes an order as three strings (type, pay method and remark) plus a list of HttpAliRequest
 * lines, with getters and setters, and makes it Parcelable. writeToParcel writes the three strings
 * and then the typed list. The Parcel constructor reads them back in the same order, handing each
 * list element to HttpAliRequest.CREATOR.
 */
package com.quanozo.netwrok.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HttpOrderRequest implements Parcelable {
    /**
     * The fields are declared further down, but the read order here must follow writeToParcel:
     * orderType, payMethod, remark, then the list.
     */
    protected HttpOrderRequest(Parcel in) {
        orderType = in.readString();
        payMethod = in.readString();
        remark = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // orderDetails stays null after the round trip. Otherwise the result is a new ArrayList.
        orderDetails = in.createTypedArrayList(HttpAliRequest.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderType);
        dest.writeString(payMethod);
        dest.writeString(remark);
        dest.writeTypedList(orderDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HttpOrderRequest> CREATOR = new Creator<HttpOrderRequest>() {
        @Override
        public HttpOrderRequest createFromParcel(Parcel in) {
            return new HttpOrderRequest(in);
        }

        @Override
        public HttpOrderRequest[] newArray(int size) {
            return new HttpOrderRequest[size];
        }
    };

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<HttpAliRequest> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show up
     * in this request.
     */
    public void setOrderDetails(List<HttpAliRequest> orderDetails) {
        this.orderDetails = orderDetails;
    }

    private String payMethod;
    private String remark;
    private List<HttpAliRequest> orderDetails;

    public HttpOrderRequest(){

    }
}
