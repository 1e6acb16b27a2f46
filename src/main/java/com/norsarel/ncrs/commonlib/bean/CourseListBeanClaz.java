/*
 * Holds one page of course entries and parcels it in three levels: the page wrapper, each ListBean
 * course, and inside each course its teachers and its TodayLiveBean units. Every level writes its
 * fields and reads them back in the same order. Each list is rebuilt through its element type's
 * CREATOR, so a change to any level's field order must be made on both sides of that level.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CourseListBeanClaz implements Parcelable {

    public int pageNo;
    public int pageSize;
    public int total;
    public ArrayList<ListBean> list;

    public CourseListBeanClaz() {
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
        // Page numbers come first and the list last, and the constructor below reads them in that
        // same order.
        dest.writeTypedList(this.list);
    }

    protected CourseListBeanClaz(Parcel in) {
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.total = in.readInt();
        this.list = in.createTypedArrayList(ListBean.CREATOR);

    }

    public static final Creator<CourseListBeanClaz> CREATOR = new Creator<CourseListBeanClaz>() {
        @Override
        public CourseListBeanClaz createFromParcel(Parcel in) {
            return new CourseListBeanClaz(in);
        }

        @Override
        public CourseListBeanClaz[] newArray(int size) {
            return new CourseListBeanClaz[size];
        }
    };

    public static class ListBean implements Parcelable {

        public int classroomid;
        public int classroomunitid;
        public String title;
        public String name;
        public String subject;
        public int type;
        public String type_str;
        public List<TeacherListBean> teacher_list;
        /**
         * A new ListBean starts with an empty list, but the Parcel constructor replaces it with
         * createTypedArrayList's result. That result is null when a null list was written, so
         * after unparcelling unitList can be null.
         */
        public ArrayList<TodayLiveBean> unitList = new ArrayList<>();


        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.classroomid);
            dest.writeInt(this.classroomunitid);
            dest.writeString(this.title);
            dest.writeString(this.name);
            dest.writeString(this.subject);
            dest.writeInt(this.type);
            dest.writeString(this.type_str);
            dest.writeTypedList(this.teacher_list);
            // unitList is written last, after teacher_list, and the constructor reads it last with
            // TodayLiveBean.CREATOR.
            dest.writeTypedList(this.unitList);
        }

        protected ListBean(Parcel in) {
            this.classroomid = in.readInt();
            this.classroomunitid = in.readInt();
            this.title = in.readString();
            this.name = in.readString();
            this.subject = in.readString();
            this.type = in.readInt();
            this.type_str = in.readString();
            // Teacher elements are rebuilt with this class's nested TeacherListBean.CREATOR, not
            // ClassListBean's.
            this.teacher_list = in.createTypedArrayList(TeacherListBean.CREATOR);
            this.unitList = in.createTypedArrayList(TodayLiveBean.CREATOR);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Separate from ClassListBean.TeacherListBean: this one writes lstx before lsname, so the
         * two parcel layouts differ and the types are not interchangeable.
         */
        public static class TeacherListBean implements Parcelable {

            public int id;
            public String lstx;
            public String lsname;
            public int type;

            public TeacherListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.lstx);
                dest.writeString(this.lsname);
                dest.writeInt(this.type);
            }

            /**
             * Mirrors writeToParcel above field for field: id, lstx, lsname, type.
             */
            protected TeacherListBean(Parcel in) {
                this.id = in.readInt();
                this.lstx = in.readString();
                this.lsname = in.readString();
                this.type = in.readInt();
            }

            public static final Creator<TeacherListBean> CREATOR = new Creator<TeacherListBean>() {
                @Override
                public TeacherListBean createFromParcel(Parcel in) {
                    return new TeacherListBean(in);
                }

                @Override
                public TeacherListBean[] newArray(int size) {
                    return new TeacherListBean[size];
                }
            };
        }
    }
}
