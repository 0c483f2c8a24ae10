/*
 * Wraps one page of HttpUserJuge entries together with its paging numbers: total, pageNum,
 * pageSize and totalPage. The object is Parcelable. The four ints are written and read in that
 * order before the list, whose elements go through HttpUserJuge's writeToParcel and CREATOR.
 */
package com.quanozo.netwrok.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HttpJuge implements Parcelable {
    public int total;
    public int pageNum;
    public int pageSize;
    public int totalPage;
    public List<HttpUserJuge> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalPage);
        // A null list is written as length -1 and comes back null from createTypedArrayList, not
        // as an empty list.
        dest.writeTypedList(this.list);
    }

    public HttpJuge() {
    }

    protected HttpJuge(Parcel in) {
        this.total = in.readInt();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.totalPage = in.readInt();
        this.list = in.createTypedArrayList(HttpUserJuge.CREATOR);
    }

    public static final Parcelable.Creator<HttpJuge> CREATOR = new Parcelable.Creator<HttpJuge>() {
        @Override
        public HttpJuge createFromParcel(Parcel source) {
            return new HttpJuge(source);
        }

        @Override
        public HttpJuge[] newArray(int size) {
            return new HttpJuge[size];
        }
    };
}
