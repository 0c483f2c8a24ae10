/*
 * Holds a flat set of counts, codes, a start and end read index and a long map id, and makes them
 * Parcelable. writeToParcel writes the twelve fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor when the object is
 * unparcelled.
 */
package com.quanozo.netwrok.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpWelfarePopInfo implements Parcelable {
    public int id;
    public String levelCode;
    public int vocabularyNum;
    public int grammarNum;
    public int readingNum;
    public int mapNum;
    public int missionNum;
    public int readStartIndex;
    public int readEndIndex;
    public String target;
    public String attachCode;
    public long mapId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, so the position of each value is what identifies it. Adding,
     * removing or reordering a write here needs the same change in the Parcel constructor, or
     * every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.levelCode);
        dest.writeInt(this.vocabularyNum);
        dest.writeInt(this.grammarNum);
        dest.writeInt(this.readingNum);
        dest.writeInt(this.mapNum);
        dest.writeInt(this.missionNum);
        dest.writeInt(this.readStartIndex);
        dest.writeInt(this.readEndIndex);
        dest.writeString(this.target);
        dest.writeString(this.attachCode);
        // mapId is a long, so it is written with writeLong to match the readLong in the
        // constructor.
        dest.writeLong(this.mapId);
    }

    public HttpWelfarePopInfo() {
    }

    /**
     * Reads the fields back in write order. The public no-arg constructor instead leaves the ints
     * and the long at 0 and the strings null.
     */
    protected HttpWelfarePopInfo(Parcel in) {
        this.id = in.readInt();
        this.levelCode = in.readString();
        this.vocabularyNum = in.readInt();
        this.grammarNum = in.readInt();
        this.readingNum = in.readInt();
        this.mapNum = in.readInt();
        this.missionNum = in.readInt();
        this.readStartIndex = in.readInt();
        this.readEndIndex = in.readInt();
        this.target = in.readString();
        this.attachCode = in.readString();
        this.mapId = in.readLong();
    }

    public static final Parcelable.Creator<HttpWelfarePopInfo> CREATOR = new Parcelable.Creator<HttpWelfarePopInfo>() {
        @Override
        public HttpWelfarePopInfo createFromParcel(Parcel source) {
            return new HttpWelfarePopInfo(source);
        }

        @Override
        public HttpWelfarePopInfo[] newArray(int size) {
            return new HttpWelfarePopInfo[size];
        }
    };
}
