/*
 * Holds one review entry with resource, review and user details, mostly strings plus an int id and
 * an int reviewLevel, and makes it Parcelable. HttpJuge parcels lists of these through CREATOR.
 * writeToParcel and the Parcel constructor both handle all twenty fields, in an order that matches
 * between them but not the declaration order.
 */
package com.quanozo.netwrok.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpUserJuge implements Parcelable {
    public String approvalStatus;
    public String createBy;
    public String createTime;
    public int id;
    /**
     * isPerfect is a String, parcelled with writeString rather than as a boolean byte.
     */
    public String isPerfect;
    public String resId;
    public String resName;
    public String resType;
    public String reviewContent;
    public int reviewLevel;
    public String reviewTime;
    public String reviewType;
    public String status;
    public String updateBy;
    public String updateTime;
    public String userId;
    public String userMobile;
    public String userName;
    public String enName;
    public String avatar;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.approvalStatus);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.isPerfect);
        dest.writeString(this.resId);
        dest.writeString(this.resName);
        dest.writeString(this.resType);
        dest.writeString(this.reviewContent);
        dest.writeInt(this.reviewLevel);
        dest.writeString(this.reviewTime);
        dest.writeString(this.reviewType);
        dest.writeString(this.status);
        dest.writeString(this.updateBy);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userMobile);
        dest.writeString(this.userName);
        // avatar is written before enName, the reverse of their declaration order, and the
        // constructor also reads avatar first, so the pair stays aligned. Reordering only one side
        // would swap the two values without any error, since both are strings.
        dest.writeString(this.avatar);
        dest.writeString(this.enName);
    }

    public HttpUserJuge() {
    }

    protected HttpUserJuge(Parcel in) {
        this.approvalStatus = in.readString();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.isPerfect = in.readString();
        this.resId = in.readString();
        this.resName = in.readString();
        this.resType = in.readString();
        this.reviewContent = in.readString();
        this.reviewLevel = in.readInt();
        this.reviewTime = in.readString();
        this.reviewType = in.readString();
        this.status = in.readString();
        this.updateBy = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readString();
        this.userMobile = in.readString();
        this.userName = in.readString();
        // Must stay avatar then enName to match writeToParcel.
        this.avatar = in.readString();
        this.enName = in.readString();
    }

    public static final Parcelable.Creator<HttpUserJuge> CREATOR = new Parcelable.Creator<HttpUserJuge>() {
        @Override
        public HttpUserJuge createFromParcel(Parcel source) {
            return new HttpUserJuge(source);
        }

        @Override
        public HttpUserJuge[] newArray(int size) {
            return new HttpUserJuge[size];
        }
    };
}
