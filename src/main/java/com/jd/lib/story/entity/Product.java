/*
 * Represents a ware or selfie item read from JSON and passed between Android components as a
 * Parcelable. parseProduct(JSONObject) takes the wareInfoList array and hands it to
 * parseProduct(JSONArray), which builds one Product per element through the JSONObject
 * constructor. writeToParcel and CREATOR must handle imgUrl, name, type and id in the same order.
 * price and isHQ do not travel through a parcel.
 */
package com.jd.lib.story.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product implements Parcelable {
	public static final String PRODUCT_LIST = "wareInfoList";
	public static final String PRODUCT_ID = "wareId";
	public static final String PRODUCT_IMAGE_URL = "imgURL";
	public static final String PRODUCT_NAME = "name";
	public static final String PRODUCT_PRICE = "price";
	public static final String PRODUCT_TYPE = "type";
	
	
	
	public static final String PRODUCT_TYPE_SELFIE = "selfie";
	public static final String PRODUCT_TYPE_WARE = "ware";

	public String id;
	public String imgUrl;
	public String name;
	public String price;
	public String type;
	/**
	 * Neither the JSON constructor nor the parcel sets this, so it is false after either one until
	 * code sets it.
	 */
	public boolean isHQ = false;	//是否是高清图

	public Product() {

	}

	public Product(JSONObject object) {
		if (object == null || TextUtils.isEmpty(object.toString())) {
			return;
		}
		id = JsonParser.getString(object, PRODUCT_ID);
		imgUrl = JsonParser.getString(object, PRODUCT_IMAGE_URL);
		name = JsonParser.getString(object, PRODUCT_NAME);
		price = JsonParser.getString(object, PRODUCT_PRICE);
		type = JsonParser.getString(object, PRODUCT_TYPE);
	}

	/**
	 * Returns null for a null object or a missing or empty array, never an empty list.
	 */
	public static ArrayList parseProduct(JSONObject object) {
		ArrayList<Product> productList = null;

		if (object == null || TextUtils.isEmpty(object.toString())) {
			return productList;
		}

		JSONArray array = JsonParser.getJSONArray(object, PRODUCT_LIST);

		if (array == null || array.length() <= 0) {
			return productList;
		} else {
			productList = parseProduct(array);
		}

		return productList;
	}

	/**
	 * A null array gives null, but an empty array gives an empty list, unlike the JSONObject
	 * overload.
	 */
	public static ArrayList parseProduct(JSONArray array) {

		if (array == null) {
			return null;
		}

		ArrayList<Product> productList = new ArrayList<Product>();
		for (int i = 0; i < array.length(); i++) {
			// A bad element is caught inside the loop and skipped, so the list can be shorter than
			// the array.
			try {
				JSONObject item = array.getJSONObject(i);
				productList.add(new Product(item));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return productList;
	}

	public boolean isWare() {
		// Only an exact match with "ware" gives true. A null type, "selfie" or any other value
		// gives false.
		return (!TextUtils.isEmpty(type) && type.equals(PRODUCT_TYPE_WARE));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in createFromParcel, or the fields come
		// back swapped.
		dest.writeString(imgUrl);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(id);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public Product createFromParcel(Parcel source) {
			Product product = new Product();
			product.imgUrl = source.readString();
			product.name = source.readString();
			product.type = source.readString();
			product.id = source.readString();
			return product;
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}

	};

}
