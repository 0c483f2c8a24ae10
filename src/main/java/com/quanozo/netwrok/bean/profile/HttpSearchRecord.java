/*
 * Holds a word count and a list of DataBean entries, each carrying a word string, its codes,
 * status strings and an inWordWall flag, all Parcelable. The outer class writes wordNum and then
 * the list. It rebuilds the elements through DataBean.CREATOR.
 */
package com.quanozo.netwrok.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HttpSearchRecord implements Parcelable {
    /**
     * These static constants are not written to the parcel.
     */
    public static final int FOLLOW_RECORD = 0;
    public static final int COUNT_RECORD = 1;

    public int wordNum;
    public List<DataBean> recordList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.wordNum);
        // A null recordList is written as length -1 and read back as null.
        dest.writeTypedList(this.recordList);
    }

    public HttpSearchRecord() {
    }

    protected HttpSearchRecord(Parcel in) {
        this.wordNum = in.readInt();
        this.recordList = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Parcelable.Creator<HttpSearchRecord> CREATOR = new Parcelable.Creator<HttpSearchRecord>() {
        @Override
        public HttpSearchRecord createFromParcel(Parcel source) {
            return new HttpSearchRecord(source);
        }

        @Override
        public HttpSearchRecord[] newArray(int size) {
            return new HttpSearchRecord[size];
        }
    };

    /**
     * One entry of recordList. writeToParcel and the Parcel constructor must handle the same
     * fields in the same order, ending with the inWordWall flag.
     */
    public static class DataBean implements Parcelable {
        public String courseCode;
        public String createTime;
        public String desc;
        public int id;
        public String levelCode;
        public String mapCode;
        public String missionCode;
        public String status;
        public String uid;
        public String updateTime;
        public String word;
        public boolean inWordWall;
        public int type;
        public int wordNum;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.courseCode);
            dest.writeString(this.createTime);
            dest.writeString(this.desc);
            dest.writeInt(this.id);
            dest.writeString(this.levelCode);
            dest.writeString(this.mapCode);
            dest.writeString(this.missionCode);
            dest.writeString(this.status);
            dest.writeString(this.uid);
            dest.writeString(this.updateTime);
            dest.writeString(this.word);
            // Parcel has no boolean write here, so the flag is stored as a byte: true becomes 1
            // and false becomes 0.
            dest.writeByte(this.inWordWall ? (byte) 1 : (byte) 0);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.courseCode = in.readString();
            this.createTime = in.readString();
            this.desc = in.readString();
            this.id = in.readInt();
            this.levelCode = in.readString();
            this.mapCode = in.readString();
            this.missionCode = in.readString();
            this.status = in.readString();
            this.uid = in.readString();
            this.updateTime = in.readString();
            this.word = in.readString();
            // Any nonzero byte reads as true, so the 1 written for true comes back as true and the
            // 0 comes back as false.
            this.inWordWall = in.readByte() != 0;
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
