/*
 * Groups one time-sale record, one goods-image group, a list of BannerBean banners and a list of
 * IntegralBean items, and moves them as a Parcelable. The two single objects go through
 * writeParcelable and readParcelable, and the IntegralBean list goes through a typed list with its
 * CREATOR. The two lists of Serializable elements, bannerList and GoodsimgListBean.img, go through
 * the generic writeList and readList. Both sides of every level must keep the same field order.
 */
package com.norsarel.ncrs.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IntroduceMall implements Parcelable {
    public TimesaleListBean timesaleList;
    public GoodsimgListBean goodsimgList;
    public List<BannerBean> bannerList;
    public ArrayList<IntegralBean> pointgoodsList;

    public IntroduceMall() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its fields, or a null marker, so
        // readParcelable can rebuild the right class or return null.
        dest.writeParcelable(this.timesaleList, flags);
        dest.writeParcelable(this.goodsimgList, flags);
        // BannerBean is Serializable, not Parcelable, so bannerList goes through writeList rather
        // than writeTypedList.
        dest.writeList(this.bannerList);
        dest.writeTypedList(this.pointgoodsList);
    }

    protected IntroduceMall(Parcel in) {
        // The class loader passed in is used to find TimesaleListBean's CREATOR by the name
        // written above; a null timesaleList comes back null.
        this.timesaleList = in.readParcelable(TimesaleListBean.class.getClassLoader());
        this.goodsimgList = in.readParcelable(GoodsimgListBean.class.getClassLoader());
        // readList fills a list it is given, so the list is created first, and bannerList is
        // therefore not null after unparcelling.
        this.bannerList = new ArrayList<BannerBean>();
        in.readList(this.bannerList, BannerBean.class.getClassLoader());
        // pointgoodsList, by contrast, can come back null, since createTypedArrayList returns null
        // for a list written as null.
        this.pointgoodsList = in.createTypedArrayList(IntegralBean.CREATOR);
    }

    public static final Creator<IntroduceMall> CREATOR = new Creator<IntroduceMall>() {
        @Override
        public IntroduceMall createFromParcel(Parcel in) {
            return new IntroduceMall(in);
        }

        @Override
        public IntroduceMall[] newArray(int size) {
            return new IntroduceMall[size];
        }
    };

    /**
     * Time-sale record held entirely as strings, including both prices, and parcelled as id, img,
     * time, title, act_price, origin_price.
     */
    public static class TimesaleListBean implements Parcelable {

        public String id;
        public String img;
        public String time;
        public String title;
        public String act_price;
        public String origin_price;

        public TimesaleListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.img);
            dest.writeString(this.time);
            dest.writeString(this.title);
            dest.writeString(this.act_price);
            dest.writeString(this.origin_price);
        }

        protected TimesaleListBean(Parcel in) {
            this.id = in.readString();
            this.img = in.readString();
            this.time = in.readString();
            this.title = in.readString();
            this.act_price = in.readString();
            this.origin_price = in.readString();
        }

        public static final Creator<TimesaleListBean> CREATOR = new Creator<TimesaleListBean>() {
            @Override
            public TimesaleListBean createFromParcel(Parcel in) {
                return new TimesaleListBean(in);
            }

            @Override
            public TimesaleListBean[] newArray(int size) {
                return new TimesaleListBean[size];
            }
        };
    }

    /**
     * Titled group of images. img holds ImgBean elements, and writeList stores the Serializable
     * form of each one.
     */
    public static class GoodsimgListBean implements Parcelable {

        public String id;
        public String title;
        public List<ImgBean> img;

        public GoodsimgListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            // ImgBean is Serializable, not Parcelable, so img goes through writeList rather than a
            // typed list.
            dest.writeList(this.img);
        }

        protected GoodsimgListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            // As with bannerList, the list is made here because readList only adds to a list it is
            // given.
            this.img = new ArrayList<ImgBean>();
            in.readList(this.img, ImgBean.class.getClassLoader());
        }

        public static final Creator<GoodsimgListBean> CREATOR = new Creator<GoodsimgListBean>() {
            @Override
            public GoodsimgListBean createFromParcel(Parcel in) {
                return new GoodsimgListBean(in);
            }

            @Override
            public GoodsimgListBean[] newArray(int size) {
                return new GoodsimgListBean[size];
            }
        };

        /**
         * Plain holder filled by Gson. It is Serializable, so writeList can write it.
         */
        public static class ImgBean implements java.io.Serializable {

            public String id;
            public String img;
        }
    }
}
