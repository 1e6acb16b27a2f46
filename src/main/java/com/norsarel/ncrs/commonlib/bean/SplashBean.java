/*
 * Carries a list of ListBean items, each of which serves as an XBanner item through getXBannerUrl
 * returning url and moves between components as a Parcelable. The outer object parcels only that
 * list with writeTypedList. Each element writes and reads its four strings, id, title, url and
 * img, in the same order.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

public class SplashBean implements Parcelable {

    public List<ListBean> list;

    @Override
    public String toString() {
        return "SplashBean{" +
                "list=" + list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public SplashBean() {
    }

    protected SplashBean(Parcel in) {
        // Returns null rather than an empty list when a null list was written, so list must be
        // checked before use.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<SplashBean> CREATOR = new Creator<SplashBean>() {
        @Override
        public SplashBean createFromParcel(Parcel in) {
            return new SplashBean(in);
        }

        @Override
        public SplashBean[] newArray(int size) {
            return new SplashBean[size];
        }
    };

    /**
     * Extends the banner base class and adds Parcelable itself; only the four fields declared here
     * are written to and read from the parcel.
     */
    public static class ListBean extends SimpleBannerInfo implements Parcelable{

        public String id;
        public String title;
        public String url;
        public String img;

        @Override
        public Object getXBannerUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", img='" + img + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeString(this.img);
        }

        public ListBean() {
        }

        /**
         * Reads id, title, url, img in writeToParcel's order. Since all four are strings, a
         * mismatch would swap values without any error.
         */
        protected ListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.img = in.readString();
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
    }
}
