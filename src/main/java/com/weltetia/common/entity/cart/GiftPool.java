/*
 * Parses a gift pool from JSON into its id, its name and a list of gifts, each built as
 * CartResponseGift but held as CartResponseSku. Like the other cart entities, it is parceled by
 * writing itself as a single Serializable, and CREATOR reads it back whole.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 赠品池：一组可选赠品。
 */
public class GiftPool implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private ArrayList<CartResponseSku> gifts = new ArrayList<CartResponseSku>();

	public GiftPool(JSONObject json) {
		// optString gives an empty string, not null, when the key is missing.
		id = json.optString("id");
		name = json.optString("name");
		JSONArray array = json.optJSONArray("gifts");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Elements that are not objects are skipped, so the gift count can be below the
				// array length: [{...}, 5, {...}] yields two gifts.
				if (array.optJSONObject(i) != null) {
					gifts.add(new CartResponseGift(array.optJSONObject(i)));
				}
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the internal list itself, so changes made by callers show up in this pool.
	 */
	public ArrayList<CartResponseSku> getGifts() {
		return gifts;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this);
	}

	public static final Creator<GiftPool> CREATOR = new Creator<GiftPool>() {
		public GiftPool createFromParcel(Parcel source) {
			return (GiftPool) source.readSerializable();
		}

		public GiftPool[] newArray(int size) {
			return new GiftPool[size];
		}
	};
}
