/*
 * Holds a follow count and a list of DataBean records, each a flat set of strings, ints and one
 * float score, all Parcelable. The outer writeToParcel writes followNum and then the record list.
 * The list elements are written and rebuilt through DataBean's own writeToParcel and CREATOR. Each
 * DataBean carries its own type and followNum alongside the outer count.
 */
package com.quanozo.netwrok.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HttpFollowRecord implements Parcelable {
    /**
     * These static constants are not written to the parcel; only the instance fields below are.
     */
    public static final int FOLLOW_RECORD = 0;
    public static final int COUNT_RECORD = 1;

    public int followNum;
    public List<DataBean> recordList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.followNum);
        // writeTypedList writes the list size and then each element through
        // DataBean.writeToParcel. A null list is written as a size of -1 and read back as null,
        // not as an empty list.
        dest.writeTypedList(this.recordList);
    }

    public HttpFollowRecord() {
    }

    protected HttpFollowRecord(Parcel in) {
        this.followNum = in.readInt();
        this.recordList = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Parcelable.Creator<HttpFollowRecord> CREATOR = new Parcelable.Creator<HttpFollowRecord>() {
        @Override
        public HttpFollowRecord createFromParcel(Parcel source) {
            return new HttpFollowRecord(source);
        }

        @Override
        public HttpFollowRecord[] newArray(int size) {
            return new HttpFollowRecord[size];
        }
    };

    /**
     * One record in recordList. All sixteen fields are written in declaration order and read back
     * in that same order by the Parcel constructor.
     */
    public static class DataBean implements Parcelable {
        public String content;
        public String contentType;
        public String courseCode;
        public String createTime;
        public int followReadTime;
        public int id;
        public String levelCode;
        public String mapCode;
        public String missionCode;
        public String status;
        /**
         * testScore is a float and goes through writeFloat and readFloat, so changing its type
         * means changing both calls together.
         */
        public float testScore;
        public String uid;
        public String updateTime;
        public String voiceUrl;
        public int type;
        public int followNum;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.contentType);
            dest.writeString(this.courseCode);
            dest.writeString(this.createTime);
            dest.writeInt(this.followReadTime);
            dest.writeInt(this.id);
            dest.writeString(this.levelCode);
            dest.writeString(this.mapCode);
            dest.writeString(this.missionCode);
            dest.writeString(this.status);
            dest.writeFloat(this.testScore);
            dest.writeString(this.uid);
            dest.writeString(this.updateTime);
            dest.writeString(this.voiceUrl);
            dest.writeInt(this.type);
            dest.writeInt(this.followNum);
        }

        public DataBean() {
        }

        /**
         * Must mirror writeToParcel exactly. Parcel checks neither names nor types, so a misplaced
         * read silently puts values into the wrong fields.
         */
        protected DataBean(Parcel in) {
            this.content = in.readString();
            this.contentType = in.readString();
            this.courseCode = in.readString();
            this.createTime = in.readString();
            this.followReadTime = in.readInt();
            this.id = in.readInt();
            this.levelCode = in.readString();
            this.mapCode = in.readString();
            this.missionCode = in.readString();
            this.status = in.readString();
            this.testScore = in.readFloat();
            this.uid = in.readString();
            this.updateTime = in.readString();
            this.voiceUrl = in.readString();
            this.type = in.readInt();
            this.followNum = in.readInt();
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
