/*
 * Holds one special flow product for an area and makes it Parcelable. writeToParcel writes the
 * fields in declaration order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR delegates to that constructor.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 移动运营商地区产品桑品
 */
public class SpecialFlowProducts implements Parcelable{

    public int areaCode;//无用字段
    public String mutName;//归属地
    public int mutCode;//归属地编码
    public String skuName;//流量描述
    public long skuId;//商品编号
	public String salesDesc;//活动描述
	public int salesSign;//是否促销 0-无促销 1-省内流量特惠 2-仅購卡 3-購卡送流量
    public boolean havDiscount;//是否有渠道活动
    public String price;//金额
    public String availableCard;//剩余金额 暂时不说剩余流量
    public int availableNum;//移动流量余量 单位MB
    public String effectDate;//生效时间
    public String validDate;//有效期限
    public int areaUsed;//地域流量池余量 单位MB
	public int faceAmount;//充值金额
	public String areaName;//地区名

	/**
	 * Required because declaring the Parcel constructor removes Java's implicit default one; it
	 * lets callers fill fields directly.
	 */
	public SpecialFlowProducts() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.areaCode);
		dest.writeString(this.mutName);
		dest.writeInt(this.mutCode);
		dest.writeString(this.skuName);
		dest.writeLong(this.skuId);
		dest.writeString(this.salesDesc);
		dest.writeInt(this.salesSign);
		// havDiscount is stored as a byte, 1 for true and 0 for false; the constructor treats any
		// nonzero byte as true.
		dest.writeByte(this.havDiscount ? (byte) 1 : (byte) 0);
		dest.writeString(this.price);
		dest.writeString(this.availableCard);
		dest.writeInt(this.availableNum);
		dest.writeString(this.effectDate);
		dest.writeString(this.validDate);
		dest.writeInt(this.areaUsed);
		dest.writeInt(this.faceAmount);
		dest.writeString(this.areaName);
	}

	/**
	 * Reads in exactly writeToParcel's order, so a new field must be added at the same position in
	 * both.
	 */
	protected SpecialFlowProducts(Parcel in) {
		this.areaCode = in.readInt();
		this.mutName = in.readString();
		this.mutCode = in.readInt();
		this.skuName = in.readString();
		this.skuId = in.readLong();
		this.salesDesc = in.readString();
		this.salesSign = in.readInt();
		this.havDiscount = in.readByte() != 0;
		this.price = in.readString();
		this.availableCard = in.readString();
		this.availableNum = in.readInt();
		this.effectDate = in.readString();
		this.validDate = in.readString();
		this.areaUsed = in.readInt();
		this.faceAmount = in.readInt();
		this.areaName = in.readString();
	}

	public static final Creator<SpecialFlowProducts> CREATOR = new Creator<SpecialFlowProducts>() {
		@Override
		public SpecialFlowProducts createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor so the read logic lives in one place.
			return new SpecialFlowProducts(source);
		}

		@Override
		public SpecialFlowProducts[] newArray(int size) {
			return new SpecialFlowProducts[size];
		}
	};
}
