/*
 * A local floor item with the fixed type 8969. The sort choice travels through a Parcel, but the
 * click listener lives only in memory.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 全部商品的排序栏楼层（本地楼层 8969）：当前排序方式和点击回调
 */
public class JshopCateTabFloorItem extends JshopFloorItem {

	public static final Parcelable.Creator<JshopCateTabFloorItem> CREATOR = new CateTabFloorItemCreator();

	/** 排序：0 评论，1 销量，2/3 价格降/升，5 时间 **/
	public int sortType;
	/**
	 * The listener is not written to the Parcel, so it is null after the item is rebuilt from one.
	 */
	public View.OnClickListener mOnClickListener;

	public JshopCateTabFloorItem() {
		this.floorType = 8969;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields go first, in the same order that the Parcel constructor reads them.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.sortType);
	}

	protected JshopCateTabFloorItem(Parcel in) {
		super(in);
		this.sortType = in.readInt();
	}
}
