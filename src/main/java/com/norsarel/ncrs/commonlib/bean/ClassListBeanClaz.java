/*
 * Wraps one page of class listings with the paging numbers pageNo, pageSize and total. It parcels
 * them as three ints followed by the list, and each ClassListBean in the list writes and reads
 * itself through its own CREATOR.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClassListBeanClaz implements Parcelable {

    public int pageNo;
    public int pageSize;
    public int total;
    public ArrayList<ClassListBean> list;

    public ClassListBeanClaz() {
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

    protected ClassListBeanClaz(Parcel in) {
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.total = in.readInt();
        // A null list written by writeTypedList comes back as null here, not as an empty list, so
        // readers of list must handle null.
        this.list = in.createTypedArrayList(ClassListBean.CREATOR);

    }

    public static final Creator<ClassListBeanClaz> CREATOR = new Creator<ClassListBeanClaz>() {
        @Override
        public ClassListBeanClaz createFromParcel(Parcel in) {
            return new ClassListBeanClaz(in);
        }

        @Override
        public ClassListBeanClaz[] newArray(int size) {
            return new ClassListBeanClaz[size];
        }
    };
}
