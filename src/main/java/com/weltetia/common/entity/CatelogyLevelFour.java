/*
 * A fourth-level category choice passed between Android components as a Parcelable. CREATOR is the
 * hook the platform calls to rebuild one from a Parcel. Its toString yields only the id, so
 * turning a selection into text records ids, not names.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 四级类目: ID 与名称("全部"表示不限)
 */
public class CatelogyLevelFour implements Parcelable {
	private String catalogId;
	private String catalogName;

	public CatelogyLevelFour(String catalogId, String catalogName) {
		this.catalogId = catalogId;
		this.catalogName = catalogName;
	}

	/**
	 * Reads in exactly the order that writeToParcel writes. Swapping the order on either side
	 * would exchange the id and the name.
	 */
	protected CatelogyLevelFour(Parcel in) {
		catalogId = in.readString();
		catalogName = in.readString();
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	/**
	 * 选中项按ID记录
	 */
	@Override
	public String toString() {
		return catalogId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(catalogId);
		dest.writeString(catalogName);
	}

	public static final Creator<CatelogyLevelFour> CREATOR = new Creator<CatelogyLevelFour>() {
		public CatelogyLevelFour createFromParcel(Parcel source) {
			return new CatelogyLevelFour(source);
		}

		public CatelogyLevelFour[] newArray(int size) {
			return new CatelogyLevelFour[size];
		}
	};
}
