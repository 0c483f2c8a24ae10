/*
 * Holds a session result made of a sessionKey, a numeric expiration, a username and an isVisitor
 * flag, and passes it between Android components as a Parcel.
 */
package com.quanozo.netwrok.bean.third;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpThird implements Parcelable {
    public String sessionKey;
    public long expiration;
    public String username;
    public String isVisitor;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one,
        // so a new field must go in at the same position in both places.
        dest.writeString(this.sessionKey);
        dest.writeLong(this.expiration);
        dest.writeString(this.username);
        dest.writeString(this.isVisitor);
    }

    public HttpThird() {
    }

    protected HttpThird(Parcel in) {
        this.sessionKey = in.readString();
        this.expiration = in.readLong();
        this.username = in.readString();
        this.isVisitor = in.readString();
    }

    public static final Creator<HttpThird> CREATOR = new Creator<HttpThird>() {
        @Override
        public HttpThird createFromParcel(Parcel source) {
            return new HttpThird(source);
        }

        @Override
        public HttpThird[] newArray(int size) {
            return new HttpThird[size];
        }
    };
}
