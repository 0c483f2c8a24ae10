/*
 * Carries one file path string and makes it Parcelable, so it can be passed between Android
 * components in a Bundle or Intent. writeToParcel and the Parcel constructor form a matched pair
 * over that single string.
 */
package com.quanozo.netwrok.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpSplash implements Parcelable {
    /**
     * Within this class it is assigned only by the Parcel constructor, since there is no setter.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
    }

    public HttpSplash() {
    }

    protected HttpSplash(Parcel in) {
        this.filePath = in.readString();
    }

    public static final Parcelable.Creator<HttpSplash> CREATOR = new Parcelable.Creator<HttpSplash>() {
        @Override
        public HttpSplash createFromParcel(Parcel source) {
            return new HttpSplash(source);
        }

        @Override
        public HttpSplash[] newArray(int size) {
            return new HttpSplash[size];
        }
    };
}
