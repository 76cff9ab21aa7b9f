/*
 * Holds the pieces of a share image and carries them between components as a Parcelable. directUrl
 * is parcelled along with the five drawn fields but has no constructor argument.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享图片：logo、口号、商品图、标题和描述，分享面板把它们画成一张图；directUrl 为直接分享的图片地址。
 */
public class ShareImageInfo implements Parcelable {
	public String logoUrl;
	public String slogan;
	public String productUrl;
	public String productTitle;
	public String productDesc;
	public String directUrl;

	public ShareImageInfo() {
	}

	/**
	 * Leaves directUrl null; set it through its public field.
	 */
	public ShareImageInfo(String logoUrl, String slogan, String productUrl, String productTitle, String productDesc) {
		this.logoUrl = logoUrl;
		this.slogan = slogan;
		this.productUrl = productUrl;
		this.productTitle = productTitle;
		this.productDesc = productDesc;
	}

	/**
	 * Reads the six strings in exactly the order writeToParcel writes them. A new field must go at
	 * the same position in both methods, or every later field is read into the wrong place.
	 */
	protected ShareImageInfo(Parcel in) {
		logoUrl = in.readString();
		slogan = in.readString();
		productUrl = in.readString();
		productTitle = in.readString();
		productDesc = in.readString();
		directUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(logoUrl);
		dest.writeString(slogan);
		dest.writeString(productUrl);
		dest.writeString(productTitle);
		dest.writeString(productDesc);
		dest.writeString(directUrl);
	}

	/**
	 * Parcelable needs this static CREATOR; it rebuilds an instance through the Parcel
	 * constructor.
	 */
	public static final Creator<ShareImageInfo> CREATOR = new Creator<ShareImageInfo>() {
		public ShareImageInfo createFromParcel(Parcel source) {
			return new ShareImageInfo(source);
		}

		public ShareImageInfo[] newArray(int size) {
			return new ShareImageInfo[size];
		}
	};
}
