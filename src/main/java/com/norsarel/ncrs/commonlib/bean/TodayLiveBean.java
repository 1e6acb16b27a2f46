/*
 * Holds one live unit. Gson fills it from the server, and it is passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, or every field after a mismatch reads wrong. CREATOR rebuilds
 * instances, and the teacher list travels through its element type's own CREATOR.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One live unit of a course: its room, its times in seconds since the epoch and its teachers.
 */
public class TodayLiveBean implements Parcelable {
    public String roomid;
    public int classsquenceid;
    public String name;
    public String subject;
    public String num;
    public String time_str;
    /**
     * sdt and edt are ints. DateUtil.formatDate widens them to long before multiplying them to
     * milliseconds.
     */
    public int sdt;
    public int edt;
    public String recordid;
    public String liveid;
    public int classtype;
    public String videourl;
    public List<HomeBean.FreeClassBean.TeacherListBean> teacher_list;

    public TodayLiveBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomid);
        dest.writeInt(this.classsquenceid);
        dest.writeString(this.name);
        dest.writeString(this.subject);
        dest.writeString(this.num);
        dest.writeString(this.time_str);
        dest.writeInt(this.sdt);
        dest.writeInt(this.edt);
        dest.writeString(this.recordid);
        dest.writeString(this.liveid);
        dest.writeInt(this.classtype);
        dest.writeString(this.videourl);
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null. Each element is written through its own Parcelable code.
        dest.writeTypedList(this.teacher_list);
    }

    /**
     * Reads in exactly the write order: a String, an int, four Strings, two ints, two Strings, an
     * int, a String, then the teacher list.
     */
    protected TodayLiveBean(Parcel in) {
        this.roomid = in.readString();
        this.classsquenceid = in.readInt();
        this.name = in.readString();
        this.subject = in.readString();
        this.num = in.readString();
        this.time_str = in.readString();
        this.sdt = in.readInt();
        this.edt = in.readInt();
        this.recordid = in.readString();
        this.liveid = in.readString();
        this.classtype = in.readInt();
        this.videourl = in.readString();
        this.teacher_list = in.createTypedArrayList(HomeBean.FreeClassBean.TeacherListBean.CREATOR);
    }

    /**
     * Android finds this Creator by the field name CREATOR. newArray only allocates an array of
     * the requested size.
     */
    public static final Creator<TodayLiveBean> CREATOR = new Creator<TodayLiveBean>() {
        @Override
        public TodayLiveBean createFromParcel(Parcel in) {
            return new TodayLiveBean(in);
        }

        @Override
        public TodayLiveBean[] newArray(int size) {
            return new TodayLiveBean[size];
        }
    };
}
