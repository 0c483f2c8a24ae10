/*
 * Parcelable description of an app version offered for update. It holds version strings, a
 * description, a URL, a start time and advice fields, plus id and a forceUpdate flag kept as ints.
 * Fields are written and read in one fixed order with matching types, so a new field must go at
 * the same position in both writeToParcel and the Parcel constructor.
 */
package com.quanozo.netwrok.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpUpdate implements Parcelable {
    public String adviceRange;
    public String adviceRate;
    /**
     * forceUpdate and id go through writeInt and readInt; every other field is a string, including
     * adviceRate and adviceRange.
     */
    public int forceUpdate;
    public int id;
    public String versionDescription;
    public String versionNum;
    public String versionResource;
    public String versionStartTime;
    public String versionTittle;
    public String versionUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adviceRange);
        dest.writeString(this.adviceRate);
        dest.writeInt(this.forceUpdate);
        dest.writeInt(this.id);
        dest.writeString(this.versionDescription);
        dest.writeString(this.versionNum);
        dest.writeString(this.versionResource);
        dest.writeString(this.versionStartTime);
        dest.writeString(this.versionTittle);
        dest.writeString(this.versionUrl);
    }

    public HttpUpdate() {
    }

    protected HttpUpdate(Parcel in) {
        this.adviceRange = in.readString();
        this.adviceRate = in.readString();
        this.forceUpdate = in.readInt();
        this.id = in.readInt();
        this.versionDescription = in.readString();
        this.versionNum = in.readString();
        this.versionResource = in.readString();
        this.versionStartTime = in.readString();
        this.versionTittle = in.readString();
        this.versionUrl = in.readString();
    }

    /**
     * Android needs this creator to rebuild a HttpUpdate from a Parcel and to create typed arrays
     * of it.
     */
    public static final Parcelable.Creator<HttpUpdate> CREATOR = new Parcelable.Creator<HttpUpdate>() {
        @Override
        public HttpUpdate createFromParcel(Parcel source) {
            return new HttpUpdate(source);
        }

        @Override
        public HttpUpdate[] newArray(int size) {
            return new HttpUpdate[size];
        }
    };
}
