/*
 * Carries the display settings for an insurance-agreement row: a default-selection flag, texts,
 * colors and a link. It is Serializable and also Parcelable, so it can move between Android
 * components. writeToParcel and the Parcel constructor handle its eleven fields in the same fixed
 * order. CREATOR hands reconstruction to BuyLicenseCreator, which calls that constructor.
 */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @Description 旅行险 相关信息
 */
public class BuyLicense implements Parcelable, Serializable {
    /**
     * Kept as an int rather than a boolean and parceled with writeInt/readInt, so any integer
     * value survives a round trip.
     */
    public int isDefaultSelect;//默认选中
    public String protocolName; //保险协议的名称
    public String protocolNameColor; //保险协议名称颜色
    public String clickStr;//子标题文字
    public String clickStrColor;//子标题文字颜色
    public String clickUrl;//子标题跳转url
    public String button1Str;//切换按钮1上文字；
    public String button2Str;//切换按钮2上文字；
    public String protocolOuterMsg;//协议外提示信息,默认使用底色|文字颜色
    public String protocolOuterMsgColor;//协议外提示信息文字颜色
    public String backColor;//底色

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to the reads in BuyLicense(Parcel); a Parcel holds no
        // field names, so adding or reordering a field on one side shifts every later value.
        dest.writeInt(this.isDefaultSelect);
        dest.writeString(this.protocolName);
        dest.writeString(this.protocolNameColor);
        dest.writeString(this.clickStr);
        dest.writeString(this.clickStrColor);
        dest.writeString(this.clickUrl);
        dest.writeString(this.button1Str);
        dest.writeString(this.button2Str);
        dest.writeString(this.protocolOuterMsg);
        dest.writeString(this.protocolOuterMsgColor);
        dest.writeString(this.backColor);
    }

    public BuyLicense() {
    }

    /**
     * Protected, yet BuyLicenseCreator can call it because it is in the same package; each read
     * takes the next value in write order.
     */
    protected BuyLicense(Parcel in) {
        this.isDefaultSelect = in.readInt();
        this.protocolName= in.readString();
        this.protocolNameColor= in.readString();
        this.clickStr= in.readString();
        this.clickStrColor= in.readString();
        this.clickUrl= in.readString();
        this.button1Str = in.readString();
        this.button2Str = in.readString();
        this.protocolOuterMsg = in.readString();
        this.protocolOuterMsgColor = in.readString();
        this.backColor = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling; the work is done by the
     * package-private BuyLicenseCreator.
     */
    public static final Parcelable.Creator<BuyLicense> CREATOR = new BuyLicenseCreator();
}
