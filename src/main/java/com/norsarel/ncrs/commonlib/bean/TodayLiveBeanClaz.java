package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One page of live units, with the same paging fields and parcel layout as ClassListBeanClaz.
 */
public class TodayLiveBeanClaz implements Parcelable {
    public int pageNo;
    public int pageSize;
    public int total;
    public ArrayList<TodayLiveBean> list;

    public TodayLiveBeanClaz() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    protected TodayLiveBeanClaz(Parcel in) {
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.total = in.readInt();
        this.list = in.createTypedArrayList(TodayLiveBean.CREATOR);
    }

    public static final Creator<TodayLiveBeanClaz> CREATOR = new Creator<TodayLiveBeanClaz>() {
        @Override
        public TodayLiveBeanClaz createFromParcel(Parcel in) {
            return new TodayLiveBeanClaz(in);
        }

        @Override
        public TodayLiveBeanClaz[] newArray(int size) {
            return new TodayLiveBeanClaz[size];
        }
    };
}
