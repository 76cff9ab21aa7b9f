/*
 * A local floor item with the fixed type 8970 and no fields of its own. It parcels only the base
 * floor type and the shop and vendor ids.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺已关闭的提示楼层（本地楼层 8970）
 */
public class JshopClosedFloorItem extends JshopFloorItem {

	public static final Parcelable.Creator<JshopClosedFloorItem> CREATOR = new ClosedFloorItemCreator();

	public JshopClosedFloorItem() {
		this.floorType = 8970;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected JshopClosedFloorItem(Parcel in) {
		super(in);
	}
}
