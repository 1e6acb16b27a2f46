/*
 * Holds one class listing with its teachers and tags and carries it between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor walk the same fields in the same order.
 * CREATOR is the entry the framework calls to rebuild an instance, and the nested teachers go
 * through TeacherListBean's own CREATOR.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassListBean implements Parcelable {

    public int id;
    public int classroomid;
    public int classunitid;
    public String img;
    public float price;
    public String origin_price;
    public String name;
    public String title;
    public int studynum;
    public String subject;
    public String type_str;
    public int buypower;
    public List<TeacherListBean> teacher_list;
    public List<String> tag_list;

    public ClassListBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The parcel holds no field
     * names, so adding or moving a field on only one side shifts every later read; for example,
     * price would be taken from the bytes written for origin_price.
     */
    protected ClassListBean(Parcel in) {
        this.id = in.readInt();
        this.classroomid = in.readInt();
        this.classunitid = in.readInt();
        this.img = in.readString();
        this.price = in.readFloat();
        this.origin_price = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.studynum = in.readInt();
        this.subject = in.readString();
        this.type_str = in.readString();
        this.buypower = in.readInt();
        // createTypedArrayList and createStringArrayList return null when the writer passed a null
        // list, so teacher_list and tag_list can be null after unparcelling.
        this.teacher_list = in.createTypedArrayList(TeacherListBean.CREATOR);
        this.tag_list = in.createStringArrayList();

    }

    /**
     * Required by the Parcelable contract: the framework finds this static field by name to
     * rebuild ClassListBean objects, including those inside ClassListBeanClaz.list.
     */
    public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
        @Override
        public ClassListBean createFromParcel(Parcel in) {
            return new ClassListBean(in);
        }

        @Override
        public ClassListBean[] newArray(int size) {
            return new ClassListBean[size];
        }
    };

    @Override
    public String toString() {
        return "ClassListBean{" +
                "id=" + id +
                ", classroomid=" + classroomid +
                ", classunitid=" + classunitid +
                ", img='" + img + '\'' +
                ", price=" + price +
                ", origin_price='" + origin_price + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", studynum=" + studynum +
                ", subject='" + subject + '\'' +
                ", type_str='" + type_str + '\'' +
                ", buypower=" + buypower +
                ", teacher_list=" + teacher_list +
                ", tag_list=" + tag_list +
                '}';
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.classroomid);
        dest.writeInt(this.classunitid);
        dest.writeString(this.img);
        dest.writeFloat(this.price);
        dest.writeString(this.origin_price);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeInt(this.studynum);
        dest.writeString(this.subject);
        dest.writeString(this.type_str);
        dest.writeInt(this.buypower);
        // writeTypedList writes a count and then each teacher's own writeToParcel output, or a -1
        // marker for a null list.
        dest.writeTypedList(this.teacher_list);
        dest.writeStringList(this.tag_list);
    }

    /**
     * Teacher entry nested in a class listing. Its write and read order is id, lsname, lstx, type,
     * and both sides must stay in step.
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
