/*
 * A product entry parsed from JSON at two levels: types 1 and 3 fill brand data (id, name,
 * prefix), and type 2 fills a face value with its list of PayProduct recharge options. The two
 * toList methods choose the type and build lists, while parseData reads each object. Instances can
 * be sent in a Parcel, but only the scalar and string fields are written.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class GameProduct implements Parcelable {

	public long brandId;
	public String brandName;
	public int value; // 面值
	public String shortCode;
	public String shortPrefix;// 前缀1
	public String altShortPrefix;// 前缀2
	public ArrayList<PayProduct> rechargeType;

	public String getAltShortPrefix() {
		return altShortPrefix;
	}

	public void setAltShortPrefix(String altShortPrefix) {
		this.altShortPrefix = altShortPrefix;
	}

	public long getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public int getValue() {
		return value;
	}

	public ArrayList<PayProduct> getPayProducts() {
		return rechargeType;
	}

	public GameProduct() {
	}

	private GameProduct(JSONObjectProxy json, int type) {
		parseData(json, type);
	}

	/**
	 * Builds type-2 products from the "faceValue" array and stamps each with the outer object's
	 * brandId, which the type-2 parse does not read. Returns null when json or the array is
	 * missing; if a JSONException is thrown mid-loop, the products built so far are returned.
	 */
	public static ArrayList<GameProduct> toList(JSONObjectProxy json) {

		if (json == null)
			return null;

		ArrayList<GameProduct> mGameProducts = null;
		JSONArrayPoxy faceValueJson = json.getJSONArrayOrNull("faceValue");
		if (faceValueJson != null) {
			try {
				mGameProducts = new ArrayList<GameProduct>();
				for (int i = 0; i < faceValueJson.length(); i++) {
					if (faceValueJson.getJSONObject(i) != null) {
						GameProduct gP = new GameProduct(
								faceValueJson.getJSONObject(i), 2);
						gP.brandId = json.optLong("brandId");
						mGameProducts.add(gP);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mGameProducts;

	}

	/**
	 * Builds one product per non-null array element using productType. An empty array gives an
	 * empty list, and an unknown type still adds a product with default fields.
	 */
	public static ArrayList<GameProduct> toList(JSONArrayPoxy json,
			int productType) {
		if (json == null)
			return null;
		ArrayList<GameProduct> mGameProducts = null;
		try {
			mGameProducts = new ArrayList<GameProduct>();
			for (int i = 0; i < json.length(); i++) {
				if (json.getJSONObject(i) != null) {
					mGameProducts.add(new GameProduct(json.getJSONObject(i),
							productType));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mGameProducts;
	}

	private void parseData(JSONObjectProxy json, int type) {

		switch (type) {
		case 1:
			brandId = json.optLong("brandId");
			brandName = json.optString("brandName");
			shortPrefix = json.optString("shortPrefix");
			break;
		case 2:
			// A missing "value" key yields 0.
			value = json.optInt("value");
			try {
				JSONArrayPoxy payVaJsonArray = json
						.getJSONArrayOrNull("rechargeType");
				if (payVaJsonArray != null) {
					// only replace the list once it has been parsed completely
					ArrayList<PayProduct> list = new ArrayList<PayProduct>();
					for (int i = 0; i < payVaJsonArray.length(); i++) {
						if (payVaJsonArray.getJSONObject(i) != null) {
							list.add(new PayProduct(payVaJsonArray
									.getJSONObject(i)));
						}
					}
					rechargeType = list;
				} else {
					rechargeType = null;
				}
			} catch (JSONException e) {
				// Because the list is assigned only after the loop, an exception here leaves
				// rechargeType as it was, which is null for a freshly built product.
				e.printStackTrace();
			}
			break;
		case 3:
			brandId = json.optLong("brandId");
			brandName = json.optString("brandName");
			// Same "shortPrefix" key as type 1: the game list groups the cards by it.
			shortPrefix = json.optString("shortPrefix");
			break;
		default:
			break;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// rechargeType is not written, and the CREATOR must read the fields back in this same
		// order.
		dest.writeLong(brandId);
		dest.writeString(brandName);
		dest.writeInt(value);
		dest.writeString(shortCode);
		dest.writeString(shortPrefix);
		dest.writeString(altShortPrefix);
	}

	public static final Parcelable.Creator<GameProduct> CREATOR = new GameProductCreator();
}
