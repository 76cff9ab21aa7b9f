/*
 * Base class for shop-home floor items. It holds the floor type and the shop and vendor ids, and
 * writes and reads exactly these three, in one fixed order, for Parcel transfer.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 店铺首页楼层数据的基类：楼层类型（模板 id）和所属店铺
 */
public abstract class JshopFloorItem implements Parcelable {

	/** 楼层类型：模板 id（templateId），或本地楼层的固定类型 **/
	public int floorType;
	public String shopId;
	public String vendorId;
	/** 所属店铺会话，由 JshopFloorItemFactory 设置 **/
	public ShopHomeSession homeContext;

	public JshopFloorItem() {
	}

	/**
	 * When templateId is absent or the JSON is null, the type stays 0.
	 */
	public JshopFloorItem(JSONObject json) {
		if (json != null) {
			this.floorType = json.optInt("templateId");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.floorType);
		dest.writeString(this.shopId);
		dest.writeString(this.vendorId);
	}

	/**
	 * Reads in the order they were written: type, shop id, vendor id. Subclasses append their
	 * fields after these. homeContext is not parcelled and comes back null.
	 */
	protected JshopFloorItem(Parcel in) {
		this.floorType = in.readInt();
		this.shopId = in.readString();
		this.vendorId = in.readString();
	}
}
