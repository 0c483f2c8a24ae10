/*
 * Holds a count and a list of word strings and makes them Parcelable. The count is written as a
 * string, followed by the list via writeStringList. The Parcel constructor reads them back in that
 * order.
 */
package com.quanozo.netwrok.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HttpWordWall implements Parcelable {
    /**
     * count is a String, not an int, so a value such as "12" is carried as text.
     */
    public String count;
    public List<String> words;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
        dest.writeStringList(this.words);
    }

    public HttpWordWall() {
    }

    protected HttpWordWall(Parcel in) {
        this.count = in.readString();
        // createStringArrayList returns null for a list written as null, and otherwise a new
        // ArrayList holding the strings.
        this.words = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HttpWordWall> CREATOR = new Parcelable.Creator<HttpWordWall>() {
        @Override
        public HttpWordWall createFromParcel(Parcel source) {
            return new HttpWordWall(source);
        }

        @Override
        public HttpWordWall[] newArray(int size) {
            return new HttpWordWall[size];
        }
    };
}
