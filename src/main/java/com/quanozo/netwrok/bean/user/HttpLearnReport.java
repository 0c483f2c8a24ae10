/*
 * Holds a learning report summary whose counts and rates all arrive as Strings, plus two flags:
 * one for showing the report and one for marking it as new. It is passed between Android
 * components as a Parcel.
 */
package com.quanozo.netwrok.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpLearnReport implements Parcelable {
    // 学习天数
    public String learnTime;
    // 总学习次数
    public String learnCount;
    // 平均跟读正确率
    public String wordFollowAccuracyRate;
    // 读完绘本数
    public String readBookCount;
    // 查询次数
    public String queryRecords;
    // 测试正确率
    public String testAccuracyRate;
    // 学习积极评级
    public String learnRank;
    //是否显示学习报告标识
    public boolean showReport;
    //是否是新出炉的学习报告
    public boolean newReport;

    public HttpLearnReport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.learnTime);
        dest.writeString(this.learnCount);
        dest.writeString(this.wordFollowAccuracyRate);
        dest.writeString(this.readBookCount);
        dest.writeString(this.queryRecords);
        dest.writeString(this.testAccuracyRate);
        dest.writeString(this.learnRank);
        // Each flag is stored as one byte after the seven Strings, 1 for true and 0 for false. The
        // constructor must read them in this same order.
        dest.writeByte(this.showReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newReport ? (byte) 1 : (byte) 0);
    }

    protected HttpLearnReport(Parcel in) {
        this.learnTime = in.readString();
        this.learnCount = in.readString();
        this.wordFollowAccuracyRate = in.readString();
        this.readBookCount = in.readString();
        this.queryRecords = in.readString();
        this.testAccuracyRate = in.readString();
        this.learnRank = in.readString();
        // Any non-zero byte reads back as true, so a byte of 1 written above restores showReport
        // as true.
        this.showReport = in.readByte() != 0;
        this.newReport = in.readByte() != 0;
    }

    /**
     * Rebuilds a report through the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<HttpLearnReport> CREATOR = new Creator<HttpLearnReport>() {
        @Override
        public HttpLearnReport createFromParcel(Parcel source) {
            return new HttpLearnReport(source);
        }

        @Override
        public HttpLearnReport[] newArray(int size) {
            return new HttpLearnReport[size];
        }
    };
}
