/*
 * Holds two text fields read from a JSON object under keys "a" and "b", and carries them between
 * Android components by Parcel or Java serialization.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PieceOrder implements Parcelable, java.io.Serializable {
	public String primaryText;
	public String secondaryText;

	public PieceOrder() {
	}

	/**
	 * Returns null for a null object; a missing key gives an empty string rather than null.
	 */
	public static PieceOrder ParseJson(JSONObject object) {
		if (null == object)
			return null;

		PieceOrder pieceOrder = new PieceOrder();
		pieceOrder.primaryText = object.optString("a");
		pieceOrder.secondaryText = object.optString("b");
		return pieceOrder;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor, or the two fields
		// come back swapped.
		dest.writeString(primaryText);
		dest.writeString(secondaryText);
	}

	protected PieceOrder(Parcel in) {
		primaryText = in.readString();
		secondaryText = in.readString();
	}

	/**
	 * Android uses this to rebuild instances and arrays from a Parcel through the protected
	 * constructor.
	 */
	public static final Parcelable.Creator<PieceOrder> CREATOR = new Parcelable.Creator<PieceOrder>() {
		public PieceOrder createFromParcel(Parcel source) {
			return new PieceOrder(source);
		}

		public PieceOrder[] newArray(int size) {
			return new PieceOrder[size];
		}
	};
}
