/*
 * A floor item with the fixed type 89690, built from a shop-info object. It copies the shop and
 * vendor ids into the base fields and keeps the member title, member name, level name and member
 * status. These are exposed only through getters and are parcelled after the base fields.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 店铺会员楼层（楼层 89690），由店铺信息 shopInfo 生成：memberStatus -1 非会员，0 未登录，1 未入会，2 会员
 */
public class JshopMemberFloorItem extends JshopFloorItem {

	public static final Parcelable.Creator<JshopMemberFloorItem> CREATOR = new JshopMemberFloorItemCreator();

	private String memberTitle;
	private String memberName;
	private String levelName;
	private int status;

	public JshopMemberFloorItem(JSONObject shopInfo) {
		this.floorType = 89690;
		// With a null shopInfo every string stays null and status stays 0, which the class comment
		// maps to not logged in. A missing memberStatus likewise yields 0.
		if (shopInfo != null) {
			this.shopId = shopInfo.optString("shopId");
			this.vendorId = shopInfo.optString("venderId");
			this.memberTitle = shopInfo.optString("memberTitle");
			this.memberName = shopInfo.optString("memberName");
			this.levelName = shopInfo.optString("levelName");
			this.status = shopInfo.optInt("memberStatus");
		}
	}

	public String getMemberTitle() {
		return memberTitle;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getLevelName() {
		return levelName;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.memberTitle);
		dest.writeString(this.memberName);
		dest.writeString(this.levelName);
		dest.writeInt(this.status);
	}

	/**
	 * Reads the four member fields in the order writeToParcel wrote them. Changing only one side
	 * shifts every later value.
	 */
	protected JshopMemberFloorItem(Parcel in) {
		super(in);
		this.memberTitle = in.readString();
		this.memberName = in.readString();
		this.levelName = in.readString();
		this.status = in.readInt();
	}
}
