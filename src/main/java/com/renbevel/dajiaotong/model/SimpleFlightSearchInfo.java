/*
 * Carries a flight number and a date split into year, month, weekday and day strings, so Android
 * can pass it between components in a Parcel. writeToParcel writes the five fields in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.renbevel.dajiaotong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleFlightSearchInfo implements Parcelable {

    /**
     * Package-private, so classes in the same package can read these fields without the getters.
     */
    String mYear;
    String mMonth;
    String mWeek;// 星期几
    String mDay;
    String mFlightNum;// <flightNo>CA4101 </flightNo>

    public SimpleFlightSearchInfo() {
        super();
    }

    public SimpleFlightSearchInfo(String year, String month, String week, String day, String flno) {
        super();
        this.mYear = year;
        this.mMonth = month;
        this.mWeek = week;
        this.mDay = day;
        this.mFlightNum = flno;
    }

    /**
     * The write order must match the reads in the Parcel constructor exactly; a new field has to
     * go in at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mYear);
        dest.writeString(mMonth);
        dest.writeString(mWeek);
        dest.writeString(mDay);
        dest.writeString(mFlightNum);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<SimpleFlightSearchInfo> CREATOR = new Parcelable.Creator<SimpleFlightSearchInfo>() {
        @Override
        public SimpleFlightSearchInfo createFromParcel(Parcel source) {
            return new SimpleFlightSearchInfo(source);
        }

        @Override
        public SimpleFlightSearchInfo[] newArray(int size) {
            return new SimpleFlightSearchInfo[size];
        }
    };

    public SimpleFlightSearchInfo(Parcel source) {
        mYear = source.readString();
        mMonth = source.readString();
        mWeek = source.readString();
        mDay = source.readString();
        mFlightNum = source.readString();
    }

    public String getYear() {
        return mYear;
    }

    public void setYear(String year) {
        this.mYear = year;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public String getWeek() {
        return mWeek;
    }

    public void setWeek(String dow) {
        this.mWeek = dow;
    }

    public String getDay() {
        return mDay;
    }

    public void setDay(String mDay) {
        this.mDay = mDay;
    }

    public String getFlightNum() {
        return mFlightNum;
    }

    public void setFlightNum(String flno) {
        this.mFlightNum = flno;
    }
}
