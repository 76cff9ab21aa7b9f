/*
 * Converts a JSON array of banner objects into entries, one for each object element. Missing text
 * fields become empty strings.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺大促活动Banner
 */
public final class BannerEntity2 {
	public String title;
	public String imgUrl;
	/** 活动链接，空时点击无动作 **/
	public String promotionId;
	/** 0：活动已结束 **/
	public int status;

	/**
	 * 将JSONArray转换成ArrayList<BannerEntity2>；非对象的条目跳过
	 */
	public static ArrayList<BannerEntity2> toList(JSONArray json) {
		// A null array gives an empty list, never null.
		ArrayList<BannerEntity2> items = new ArrayList<BannerEntity2>();
		if (json != null) {
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.optJSONObject(i);
				if (object != null) {
					BannerEntity2 item = new BannerEntity2();
					item.title = object.optString("title", "");
					item.imgUrl = object.optString("imgUrl", "");
					item.promotionId = object.optString("promotionId", "");
					// A missing status defaults to 1, so a banner counts as ended only when the
					// server explicitly sends 0.
					item.status = object.optInt("status", 1);
					items.add(item);
				}
			}
		}
		return items;
	}
}
