/*
 * Holds a flat record of codes, two long timestamps, a learn duration, status strings and a course
 * name, and makes it Parcelable. writeToParcel and the Parcel constructor handle all fourteen
 * fields in the same order. HttpTasteLearnRecord parcels a list of these through CREATOR.
 */
package com.quanozo.netwrok.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpLearnRecord implements Parcelable {
    public String bookCode;
    public String courseCode;
    /**
     * createTime and updateTime are longs here, while the other records in this package keep their
     * times as strings. That is why they use writeLong and readLong.
     */
    public long createTime;
    public int id;
    public int learnTime;
    public String levelCode;
    public String mapCode;
    public String missionCode;
    /**
     * process is a String rather than a number, so it is parcelled with writeString.
     */
    public String process;
    public String status;
    public String uid;
    public String resourceType;
    public String courseName;
    public long updateTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is positional and mixes types: createTime (a long) sits between two strings and
     * just before two ints. The constructor must read the same types in the same slots, because
     * Parcel stores nothing to check them against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookCode);
        dest.writeString(this.courseCode);
        dest.writeLong(this.createTime);
        dest.writeInt(this.id);
        dest.writeInt(this.learnTime);
        dest.writeString(this.levelCode);
        dest.writeString(this.mapCode);
        dest.writeString(this.missionCode);
        dest.writeString(this.process);
        dest.writeString(this.status);
        dest.writeString(this.uid);
        dest.writeString(this.resourceType);
        dest.writeString(this.courseName);
        dest.writeLong(this.updateTime);
    }

    public HttpLearnRecord() {
    }

    protected HttpLearnRecord(Parcel in) {
        this.bookCode = in.readString();
        this.courseCode = in.readString();
        this.createTime = in.readLong();
        this.id = in.readInt();
        this.learnTime = in.readInt();
        this.levelCode = in.readString();
        this.mapCode = in.readString();
        this.missionCode = in.readString();
        this.process = in.readString();
        this.status = in.readString();
        this.uid = in.readString();
        this.resourceType = in.readString();
        this.courseName = in.readString();
        this.updateTime = in.readLong();
    }

    public static final Parcelable.Creator<HttpLearnRecord> CREATOR = new Parcelable.Creator<HttpLearnRecord>() {
        @Override
        public HttpLearnRecord createFromParcel(Parcel source) {
            return new HttpLearnRecord(source);
        }

        @Override
        public HttpLearnRecord[] newArray(int size) {
            return new HttpLearnRecord[size];
        }
    };
}
