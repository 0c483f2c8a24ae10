/*
 * Carries a request body of seventeen String fields between Android components as a Parcel.
 * writeToParcel flattens every field as a String, and the protected Parcel constructor reads them
 * back in the same order. CREATOR lets the framework call that constructor or allocate arrays.
 */
package com.quanozo.netwrok.bean.third;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpThirdRequest implements Parcelable {
    public String checkCode;
    public String password;
    public String uid;
    public String city;
    public String country;
    public String countryCode;
    public String customerName;
    public String gender;
    public String iconurl;//头像地址
    public String idname;
    public String phone;
    public String code;
    public String loginVerificationType;
    public String province;
    public String platformType;
    public String unionID;
    public String loginFrom;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the whole contract, because the constructor below reads by position.
        // Swapping two lines here would put one field's value, say the password, into another, say
        // uid, with no error raised.
        dest.writeString(this.checkCode);
        dest.writeString(this.password);
        dest.writeString(this.uid);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.customerName);
        dest.writeString(this.gender);
        dest.writeString(this.iconurl);
        dest.writeString(this.idname);
        dest.writeString(this.phone);
        dest.writeString(this.code);
        dest.writeString(this.loginVerificationType);
        dest.writeString(this.province);
        dest.writeString(this.platformType);
        dest.writeString(this.unionID);
        dest.writeString(this.loginFrom);
    }

    public HttpThirdRequest() {
    }

    /**
     * Each readString call takes the next written slot, and a field that was null when written
     * comes back as null.
     */
    protected HttpThirdRequest(Parcel in) {
        this.checkCode = in.readString();
        this.password = in.readString();
        this.uid = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.countryCode = in.readString();
        this.customerName = in.readString();
        this.gender = in.readString();
        this.iconurl = in.readString();
        this.idname = in.readString();
        this.phone = in.readString();
        this.code = in.readString();
        this.loginVerificationType = in.readString();
        this.province = in.readString();
        this.platformType = in.readString();
        this.unionID = in.readString();
        this.loginFrom = in.readString();
    }

    /**
     * The framework uses this to rebuild instances. newArray only allocates, so every slot starts
     * as null.
     */
    public static final Creator<HttpThirdRequest> CREATOR = new Creator<HttpThirdRequest>() {
        @Override
        public HttpThirdRequest createFromParcel(Parcel source) {
            return new HttpThirdRequest(source);
        }

        @Override
        public HttpThirdRequest[] newArray(int size) {
            return new HttpThirdRequest[size];
        }
    };
}
