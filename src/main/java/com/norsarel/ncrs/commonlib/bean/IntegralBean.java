/*
 * Holds one item as four strings, id, title, points and img, and parcels them in that order. The
 * Parcel constructor reads the same order, and CREATOR uses it to rebuild instances, including
 * those in IntroduceMall.pointgoodsList.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegralBean implements Parcelable {

    public String id;
    public String title;
    /**
     * points is kept as text, not a number, so any arithmetic on it needs parsing first.
     */
    public String points;
    public String img;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.points);
        dest.writeString(this.img);
    }

    public IntegralBean() {
    }

    protected IntegralBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.points = in.readString();
        this.img = in.readString();
    }

    public static final Creator<IntegralBean> CREATOR = new Creator<IntegralBean>() {
        @Override
        public IntegralBean createFromParcel(Parcel in) {
            return new IntegralBean(in);
        }

        @Override
        public IntegralBean[] newArray(int size) {
            return new IntegralBean[size];
        }
    };
}
