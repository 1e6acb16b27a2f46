/*
 * The update check's answer, parsed by Gson: isUpdate tells whether a newer version exists, and
 * versionList describes it. Only VersionListBean is Parcelable, so it can be passed on without the
 * outer bean. Its Parcel constructor must read the fields in the order writeToParcel writes them.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The update check's answer: isUpdate 1 with a versionList when a newer version exists.
 */
public class UpdataBean {
    public int isUpdate;
    public VersionListBean versionList;

    /**
     * The newer version: update_mode 1 forces the update.
     */
    public static class VersionListBean implements Parcelable {
        /**
         * Only the value 1 is given a meaning, a forced update. How other values are handled is up
         * to the caller.
         */
        public int update_mode;
        public String revision;
        public String note;
        public String url;

        public VersionListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.update_mode);
            dest.writeString(this.revision);
            dest.writeString(this.note);
            dest.writeString(this.url);
        }

        /**
         * Reads the four fields in the order writeToParcel wrote them: an int, then three Strings.
         */
        protected VersionListBean(Parcel in) {
            this.update_mode = in.readInt();
            this.revision = in.readString();
            this.note = in.readString();
            this.url = in.readString();
        }

        /**
         * Android looks this Creator up by the name CREATOR to rebuild instances from a Parcel.
         */
        public static final Creator<VersionListBean> CREATOR = new Creator<VersionListBean>() {
            @Override
            public VersionListBean createFromParcel(Parcel in) {
                return new VersionListBean(in);
            }

            @Override
            public VersionListBean[] newArray(int size) {
                return new VersionListBean[size];
            }
        };
    }
}
