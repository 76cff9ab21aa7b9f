package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/** A followed shop of getFollows' "vendors": its ids, name, logo and followers, and whether it is still followed. */
public class FavoShopItem {
	private final long shopId;
	private final long venderId;
	private final String shopName;
	private final String logoUrl;
	private final String followCount;
	boolean followed = true;
	/** The coupons of the shop that the user took from the list. */
	final ArrayList<Long> takenCoupons = new ArrayList<Long>();

	FavoShopItem(JSONObjectProxy json) {
		shopId = json.optLong("shopId");
		venderId = json.optLong("venderId");
		shopName = json.optString("shopName");
		logoUrl = json.optString("logoUrl");
		followCount = json.optString("followCount");
	}

	static ArrayList<FavoShopItem> toList(JSONArrayPoxy array) {
		ArrayList<FavoShopItem> list = new ArrayList<FavoShopItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json != null) {
				list.add(new FavoShopItem(json));
			}
		}
		return list;
	}

	public long getShopId() {
		return shopId;
	}

	public long getVenderId() {
		return venderId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	/** The second line of the shop's row. */
	public String getFollowText() {
		return followCount + "人关注";
	}
}
