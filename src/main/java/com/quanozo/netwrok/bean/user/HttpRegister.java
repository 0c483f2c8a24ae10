/*
 * Holds a registration result of uid, sessionKey, expiration, username and isVisitor, all as
 * Strings, and passes it between Android components as a Parcel. Unlike HttpThird, expiration here
 * is a String rather than a long.
 */
package com.quanozo.netwrok.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpRegister implements Parcelable {
    //用户id
    public String uid;
    //会话key
    public String sessionKey;
    //有效期
    public String expiration;
    //用户昵称
    public String username;
    //是否是访客
    public String isVisitor;

    public HttpRegister() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five Strings are written in the order the Parcel constructor reads them, so changing
        // one side without the other shifts every later field.
        dest.writeString(this.uid);
        dest.writeString(this.sessionKey);
        dest.writeString(this.expiration);
        dest.writeString(this.username);
        dest.writeString(this.isVisitor);
    }

    protected HttpRegister(Parcel in) {
        this.uid = in.readString();
        this.sessionKey = in.readString();
        this.expiration = in.readString();
        this.username = in.readString();
        this.isVisitor = in.readString();
    }

    public static final Creator<HttpRegister> CREATOR = new Creator<HttpRegister>() {
        @Override
        public HttpRegister createFromParcel(Parcel source) {
            return new HttpRegister(source);
        }

        @Override
        public HttpRegister[] newArray(int size) {
            return new HttpRegister[size];
        }
    };
}
