/*
 * Holds the banner data for a recharge page and carries it between Android components as a
 * Parcelable. writeToParcel writes code, newFlag and the banner list in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 充值中心充值页banner
 *
 */
public class Banner implements Parcelable {

    public String code;
    public boolean newFlag;
    private List<BannersListBean> bannersList;

    public List<BannersListBean> getBannersList() {
        return bannersList;
    }

    public void setBannersList(List<BannersListBean> bannersList) {
        this.bannersList = bannersList;
    }

    /**
     * Plain Serializable bean, so writeList stores each element through Java serialization rather
     * than as a Parcelable; changing its fields changes that serialized form.
     */
    public static class BannersListBean implements java.io.Serializable {

        public String imgUrl;
        public String name;
        public int bannerId;
        public String linkUrl;
        public String shareName;
        public int shareState;
        public String shareUrl;
        public String shareTitle;
        public String shareLogo;
    }

    public Banner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.newFlag ? (byte) 1 : (byte) 0);
        dest.writeList(this.bannersList);
    }

    protected Banner(Parcel in) {
        this.code = in.readString();
        this.newFlag = in.readByte() != 0;
        // readList fills a list it is given rather than returning one, so a fresh list is created
        // first; after unparcelling, bannersList is therefore a non-null list.
        this.bannersList = new ArrayList<BannersListBean>();
        in.readList(this.bannersList, BannersListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
