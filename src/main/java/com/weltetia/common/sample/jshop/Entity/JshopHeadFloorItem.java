/*
 * Holds the shop header floor. The JSON constructor lets the parent parse the same object, then
 * copies the shop identity, display strings, counts, follow state and flags into fields. Counts
 * arrive as strings, except followCount, which is a long. writeToParcel and the Parcel constructor
 * must keep the same field order and types, because a Parcel is read back by position.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class JshopHeadFloorItem extends JshopFloorItem{

	public static final Parcelable.Creator<JshopHeadFloorItem> CREATOR = new JshopHeadFloorItemCreator();
	//店铺名称
	public  String  shopName;
	public  String  signUrl;
	//店铺头像
	public  String  logoUrl;
	//商品总数
	public  String  totalNum;
	//新品推荐总数
	public  String  newNum;
	//促销信息个数
	public  String  promotionNum;
	//热销分类商品数
	public  String  hotNum;
	//店内促销活动总数
	public  String  shopActivityTotalNum;
	//是否已关注
	public  boolean  followed;
	//关注人数
	public  long followCount;
	//店铺类型
	public int  venderType;

	public boolean global;
	public boolean diamond;
	public boolean mClosed;
	//是否显示促销信息，默认"1"
	public String promSwitch;

	public JshopHeadFloorItem( JSONObject  data) {
		super(data);
		// Fixes floorType to the header code, replacing whatever the parent constructor set; this
		// happens even when data is null.
		this.floorType=0x2304;
		if (data!=null) {
		   this.vendorId =data.optString("vendorId");
		   this.shopId =data.optString("shopId");
		   this.mClosed =data.optBoolean("closed");
		   // Falls back to "1" when the promSwitch key is absent, which matches the field's stated
		   // default.
		   this.promSwitch = data.optString("promSwitch","1");
		   this.shopName =data.optString("shopName");
		   this.venderType=data.optInt("venderType");
		   this.signUrl=data.optString("signUrl");
		   this.logoUrl=data.optString("logoUrl");
		   this.totalNum=data.optString("totalNum");
		   this.newNum=data.optString("newNum");
		   this.promotionNum=data.optString("promotionNum");
		   this.hotNum=data.optString("hotNum");
		   this.shopActivityTotalNum=data.optString("shopActivityTotalNum");
		   this.followed=data.optBoolean("followed");
		   this.followCount=data.optLong("followCount");
		   // The explicit false fallbacks for global and diamond give the same result as
		   // optBoolean with no fallback.
		   this.global = data.optBoolean("global", false);//默认为false
		   this.diamond = data.optBoolean("diamond", false);//默认为false
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.shopName);
		dest.writeString(this.signUrl);
		dest.writeString(this.logoUrl);
		dest.writeString(this.totalNum);
		dest.writeString(this.newNum);
		dest.writeString(this.promotionNum);
		dest.writeString(this.hotNum);
		dest.writeString(this.shopActivityTotalNum);
		// Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
		// non-zero byte as true.
		dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
		dest.writeLong(this.followCount);
		dest.writeInt(this.venderType);
		dest.writeByte(this.global ? (byte) 1 : (byte) 0);
		dest.writeByte(this.diamond ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mClosed ? (byte) 1 : (byte) 0);
		dest.writeString(this.promSwitch);
	}

	/**
	 * Must read each value in the same order and type as writeToParcel: the parent's fields, eight
	 * strings, one byte, one long, one int, three bytes, then promSwitch.
	 */
	protected JshopHeadFloorItem(Parcel in) {
		super(in);
		this.shopName = in.readString();
		this.signUrl = in.readString();
		this.logoUrl = in.readString();
		this.totalNum = in.readString();
		this.newNum = in.readString();
		this.promotionNum = in.readString();
		this.hotNum = in.readString();
		this.shopActivityTotalNum = in.readString();
		this.followed = in.readByte() != 0;
		this.followCount = in.readLong();
		this.venderType = in.readInt();
		this.global = in.readByte() != 0;
		this.diamond = in.readByte() != 0;
		this.mClosed = in.readByte() != 0;
		this.promSwitch = in.readString();
	}
}
