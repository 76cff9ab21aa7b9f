/*
 * Holds the recharge center configuration: help and link URLs, display switches, a tab list and a
 * list of share entries. It is Parcelable. writeToParcel writes its fields in an order different
 * from the declaration order, and the Parcel constructor reads them in that same write order,
 * which is what matters because the Parcel holds no field names. The two nested list beans are
 * Serializable and travel inside writeList.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PczConfig implements Parcelable {

    public String code;
    public boolean open;
    public String mobileHelpUrl;
    public String rechargeHelpUrl;
    public String flowHelp;
    public String gameHelpUrl;
    public String qqHelpUrl;
    public String couponHelp;
    public String payback;
    public int showType;
    public String url;
    public String icon;
    public String oilCardUrl;
    public boolean hfJdShowConfig;
    public boolean llJdShowConfig;
    private List<TabListBean> tabList;
    private List<MoreInfoListBean> moreInfoList;

    public ArrayList<SecTabInfo> secTabList;
    public boolean redDotType;
    public String redVersion;


    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * config's tabs.
     */
    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    public List<MoreInfoListBean> getMoreInfoList() {
        return moreInfoList;
    }

    public void setMoreInfoList(List<MoreInfoListBean> moreInfoList) {
        this.moreInfoList = moreInfoList;
    }

    /**
     * One tab entry. As a Serializable element of tabList it is written by writeList through Java
     * serialization, so its field set defines the serialized form.
     */
    public static class TabListBean implements Serializable {

        public int id;
        public String name;
        public int type;
        public boolean redDotType;
        public String url;

        @Override
        public String toString() {
            return "TabListBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", redDotType=" + redDotType +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Share entry held in moreInfoList and parcelled the same way as TabListBean, through Java
     * serialization inside writeList.
     */
    public static class MoreInfoListBean implements Serializable {

        public int moreType;
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
        public String shareIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is code, the help strings, showType, open, the links, the two flags and
        // then both lists; the constructor below repeats it exactly.
        dest.writeString(this.code);
        dest.writeString(this.mobileHelpUrl);
        dest.writeString(this.flowHelp);
        dest.writeString(this.couponHelp);
        dest.writeString(this.rechargeHelpUrl);
        dest.writeString(this.qqHelpUrl);
        dest.writeString(this.gameHelpUrl);
        dest.writeString(this.payback);
        dest.writeInt(this.showType);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.oilCardUrl);
        dest.writeByte(this.hfJdShowConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.llJdShowConfig ? (byte) 1 : (byte) 0);
        dest.writeList(this.tabList);
        dest.writeList(this.moreInfoList);
    }

    public PczConfig() {
    }

    protected PczConfig(Parcel in) {
        this.code = in.readString();
        this.mobileHelpUrl = in.readString();
        this.flowHelp = in.readString();
        this.couponHelp = in.readString();
        this.rechargeHelpUrl = in.readString();
        this.qqHelpUrl = in.readString();
        this.gameHelpUrl = in.readString();
        this.payback = in.readString();
        this.showType = in.readInt();
        this.open = in.readByte() != 0;
        this.url = in.readString();
        this.icon = in.readString();
        this.oilCardUrl = in.readString();
        this.hfJdShowConfig = in.readByte() != 0;
        this.llJdShowConfig = in.readByte() != 0;
        // Each list gets a new ArrayList before readList fills it, so after unparcelling both
        // lists are non-null.
        this.tabList = new ArrayList<TabListBean>();
        in.readList(this.tabList, TabListBean.class.getClassLoader());
        this.moreInfoList = new ArrayList<MoreInfoListBean>();
        in.readList(this.moreInfoList, MoreInfoListBean.class.getClassLoader());
    }

    public static final Creator<PczConfig> CREATOR = new Creator<PczConfig>() {
        @Override
        public PczConfig createFromParcel(Parcel source) {
            return new PczConfig(source);
        }

        @Override
        public PczConfig[] newArray(int size) {
            return new PczConfig[size];
        }
    };
}
