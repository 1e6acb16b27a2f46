/*
 * Bundles three lists, MidAdvBean banner items, FreeClassBean entries and TeachersBean entries,
 * and moves them between components as a Parcelable. The two Parcelable lists are written with
 * writeTypedList and rebuilt with each element's CREATOR. mid_adv instead goes through the generic
 * writeList and readList, because MidAdvBean is not declared Parcelable. FreeClassBean nests its
 * own teacher list and a list of further FreeClassBean items, so parcelling it recurses down that
 * tree.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeBean implements Parcelable {
    public List<MidAdvBean> mid_adv;
    public List<FreeClassBean> free_class;
    public List<TeachersBean> teachers;

    @Override
    public String toString() {
        return "HomeBean{" +
                "mid_adv=" + mid_adv +
                ", free_class=" + free_class +
                ", teachers=" + teachers +
                '}';
    }

    public HomeBean() {
    }

    /**
     * Zero: nothing in this object needs file-descriptor handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element through Parcel's generic value writing rather than a
        // typed Parcelable call. The order here must match the constructor: mid_adv, then
        // free_class, then teachers.
        dest.writeList(this.mid_adv);
        dest.writeTypedList(this.free_class);
        dest.writeTypedList(this.teachers);
    }

    protected HomeBean(Parcel in) {
        // readList only adds into a list it is given, so the list is created first. After this
        // mid_adv is not null, even where free_class and teachers, read with createTypedArrayList,
        // come back null.
        this.mid_adv = new ArrayList<MidAdvBean>();
        in.readList(this.mid_adv, MidAdvBean.class.getClassLoader());
        this.free_class = in.createTypedArrayList(FreeClassBean.CREATOR);
        this.teachers = in.createTypedArrayList(TeachersBean.CREATOR);
    }

    /**
     * Framework entry point for rebuilding HomeBean from a parcel; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<HomeBean> CREATOR = new Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel in) {
            return new HomeBean(in);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };

    /**
     * Teacher card data, parcelled as one int followed by four strings (id, lsname, descr, img,
     * note) in the same order on both sides.
     */
    public static class TeachersBean implements Parcelable {

        public int id;
        public String lsname;
        public String descr;
        public String img;
        public String note;

        @Override
        public String toString() {
            return "TeachersBean{" +
                    "id=" + id +
                    ", lsname='" + lsname + '\'' +
                    ", descr='" + descr + '\'' +
                    ", img='" + img + '\'' +
                    ", note='" + note + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.lsname);
            dest.writeString(this.descr);
            dest.writeString(this.img);
            dest.writeString(this.note);
        }

        public TeachersBean() {
        }

        protected TeachersBean(Parcel in) {
            this.id = in.readInt();
            this.lsname = in.readString();
            this.descr = in.readString();
            this.img = in.readString();
            this.note = in.readString();
        }

        public static final Creator<TeachersBean> CREATOR = new Creator<TeachersBean>() {
            @Override
            public TeachersBean createFromParcel(Parcel in) {
                return new TeachersBean(in);
            }

            @Override
            public TeachersBean[] newArray(int size) {
                return new TeachersBean[size];
            }
        };
    }

    /**
     * The parcel layout is nineteen scalar fields followed by two typed lists, teacher_list then
     * freeClassBeans, and the constructor reads them back in that same order.
     */
    public static class FreeClassBean implements Parcelable {

        public String roomid;
        public int live_auth;
        public int classsquenceid;
        public int classroomid;
        public String teacher;
        public String helpteacher;
        public String time_str;
        public int sdt;
        public int playlength;
        public String recordid;
        public String liveid;
        public String title;
        public String subject;
        public int studynum;
        public String img;
        public int price;
        public int origin;
        public int classtype;
        public String videourl;
        public List<TeacherListBean> teacher_list;
        /**
         * Nested list of the same type; each element may carry its own freeClassBeans, which forms
         * a tree.
         */
        public List<FreeClassBean> freeClassBeans;

        @Override
        public String toString() {
            return "FreeClassBean{" +
                    "roomid='" + roomid + '\'' +
                    ", live_auth=" + live_auth +
                    ", classsquenceid=" + classsquenceid +
                    ", classroomid=" + classroomid +
                    ", teacher='" + teacher + '\'' +
                    ", helpteacher='" + helpteacher + '\'' +
                    ", sdt=" + sdt +
                    ", playlength=" + playlength +
                    ", recordid='" + recordid + '\'' +
                    ", liveid='" + liveid + '\'' +
                    ", title='" + title + '\'' +
                    ", subject='" + subject + '\'' +
                    ", studynum=" + studynum +
                    ", img='" + img + '\'' +
                    ", price=" + price +
                    ", origin=" + origin +
                    ", teacher_list=" + teacher_list +
                    ", freeClassBeans=" + freeClassBeans +
                    '}';
        }

        public FreeClassBean() {
        }

        /**
         * Writes the scalar fields first and the two lists last. writeTypedList calls each child's
         * writeToParcel, so freeClassBeans is written depth-first, and the recursion stops at
         * children whose freeClassBeans is null or empty.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.roomid);
            dest.writeInt(this.live_auth);
            dest.writeInt(this.classsquenceid);
            dest.writeInt(this.classroomid);
            dest.writeString(this.teacher);
            dest.writeString(this.helpteacher);
            dest.writeString(this.time_str);
            dest.writeInt(this.sdt);
            dest.writeInt(this.playlength);
            dest.writeString(this.recordid);
            dest.writeString(this.liveid);
            dest.writeString(this.title);
            dest.writeString(this.subject);
            dest.writeInt(this.studynum);
            dest.writeString(this.img);
            dest.writeInt(this.price);
            dest.writeInt(this.origin);
            dest.writeInt(this.classtype);
            dest.writeString(this.videourl);
            dest.writeTypedList(this.teacher_list);
            dest.writeTypedList(this.freeClassBeans);
        }

        protected FreeClassBean(Parcel in) {
            this.roomid = in.readString();
            this.live_auth = in.readInt();
            this.classsquenceid = in.readInt();
            this.classroomid = in.readInt();
            this.teacher = in.readString();
            this.helpteacher = in.readString();
            this.time_str = in.readString();
            this.sdt = in.readInt();
            this.playlength = in.readInt();
            this.recordid = in.readString();
            this.liveid = in.readString();
            this.title = in.readString();
            this.subject = in.readString();
            this.studynum = in.readInt();
            this.img = in.readString();
            this.price = in.readInt();
            this.origin = in.readInt();
            this.classtype = in.readInt();
            this.videourl = in.readString();
            this.teacher_list = in.createTypedArrayList(TeacherListBean.CREATOR);
            // Reads nested entries with this class's own CREATOR, which re-enters this constructor
            // once per child. For example, an entry with two children, one of which has a child of
            // its own, runs this constructor four times.
            this.freeClassBeans = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<FreeClassBean> CREATOR = new Creator<FreeClassBean>() {
            @Override
            public FreeClassBean createFromParcel(Parcel in) {
                return new FreeClassBean(in);
            }

            @Override
            public FreeClassBean[] newArray(int size) {
                return new FreeClassBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Teacher entry of a free class, a type distinct from the other TeacherListBean classes;
         * its order is id, lsname, lstx, type.
         */
        public static class TeacherListBean implements Parcelable {

            public int id;
            public String lsname;
            public String lstx;
            public int type;

            public TeacherListBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.lsname);
                dest.writeString(this.lstx);
                dest.writeInt(this.type);
            }

            /**
             * Reads in write order. Swapping lsname and lstx on one side only would silently
             * exchange the two strings rather than fail, since both are strings.
             */
            protected TeacherListBean(Parcel in) {
                this.id = in.readInt();
                this.lsname = in.readString();
                this.lstx = in.readString();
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

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * Banner item whose getXBannerUrl returns url. HomeBean carries its instances only inside
     * mid_adv, through writeList and readList.
     */
    public static class MidAdvBean extends SimpleBannerInfo {

        public int id;
        public String title;
        public String url;
        public String img;

        @Override
        public Object getXBannerUrl() {
            return url;
        }
    }
}
