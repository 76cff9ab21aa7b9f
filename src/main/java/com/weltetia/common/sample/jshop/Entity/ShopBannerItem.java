/*
 * Turns a JSON array of banner entries into at most three ShopBannerItem objects, each of which
 * has both an image URL and a link URL.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner基本数据Bean
 */
public final class ShopBannerItem implements Serializable 
{
	/** 店铺Banner图片URL **/
	public String imgUrl;
	/** Banner跳转URL **/
	public String mUrl;

	/**
	 * 将JSONArray转换成ArrayList<ShopBannerItem>
	 */
	public static ArrayList<ShopBannerItem> toList(JSONArray json) {
		ArrayList<ShopBannerItem> items = new ArrayList<ShopBannerItem>();
		if (json != null && json.length() > 0) {
			for (int i = 0; i < json.length(); i++) {
				try {
					JSONObject object = json.getJSONObject(i);
					ShopBannerItem item = new ShopBannerItem();
					item.imgUrl = object.optString("imgUrl", "");
					item.mUrl = object.optString("mUrl", "");
					// Entries with an empty imgUrl or mUrl are dropped and don't count toward the
					// cap. Example: with five entries where the second lacks mUrl, the first,
					// third and fourth are kept and the method returns early.
					if (!TextUtils.isEmpty(item.imgUrl) && !TextUtils.isEmpty(item.mUrl)) {
						items.add(item);
					}
					// Banner最多只取前三条
					if (items.size() >= 3) return items;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return items;
	}
}
