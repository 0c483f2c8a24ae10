/*
 * Wraps a list of HttpLearnRecord and makes it Parcelable. The whole parcel is that one typed
 * list, written with writeTypedList and rebuilt element by element through
 * HttpLearnRecord.CREATOR.
 */
package com.quanozo.netwrok.bean.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HttpTasteLearnRecord implements Parcelable {

    public List<HttpLearnRecord> dtoList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.dtoList);
    }

    public HttpTasteLearnRecord() {
    }

    protected HttpTasteLearnRecord(Parcel in) {
        // A list written as null (length -1) is read back as null, so dtoList can be null after
        // unparcelling just as it can be before.
        this.dtoList = in.createTypedArrayList(HttpLearnRecord.CREATOR);
    }

    public static final Parcelable.Creator<HttpTasteLearnRecord> CREATOR = new Parcelable.Creator<HttpTasteLearnRecord>() {
        @Override
        public HttpTasteLearnRecord createFromParcel(Parcel source) {
            return new HttpTasteLearnRecord(source);
        }

        @Override
        public HttpTasteLearnRecord[] newArray(int size) {
            return new HttpTasteLearnRecord[size];
        }
    };
}
