/*
 * Parses one recommended shop from a JSONObjectProxy: strings and counts are read with opt
 * getters, clickUrl is stored as the target URL, and the products come from wareList. wareList has
 * package access so HomeDNAEntity builds its product list the same way, each product holding only
 * an id and an image.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐的店铺组合：店名、logo、关注数、自营标记、店内几件商品，以及打开店铺的链接与埋点来源。
 */
public class HomeShopEntity {
	private String shopId;
	private String shopName;
	private String logoUrl;
	private int venderType;
	private int followCount;
	private String sourceValue;
	private String targetUrl;
	private String clk;
	private List<HomeProductEntity> wareList;

	public HomeShopEntity(JSONObjectProxy jsonObject) {
		shopId = jsonObject.optString("shopId");
		shopName = jsonObject.optString("shopName");
		logoUrl = jsonObject.optString("logoUrl");
		venderType = jsonObject.optInt("venderType");
		followCount = jsonObject.optInt("followCount");
		sourceValue = jsonObject.optString("sourceValue");
		// The JSON key is clickUrl, while the field and getter use the targetUrl name.
		targetUrl = jsonObject.optString("clickUrl");
		clk = jsonObject.optString("clk");
		wareList = wareList(jsonObject);
	}

	/**
	 * 商品（wareList 的 wareId 与 imgPath）；没有或为空时为 null
	 */
	static List<HomeProductEntity> wareList(JSONObjectProxy jsonObject) {
		JSONArrayPoxy wares = jsonObject.getJSONArrayOrNull("wareList");
		// Returning null rather than an empty list means callers of getWareList must check for
		// null.
		if (wares == null || wares.length() == 0) {
			return null;
		}
		List<HomeProductEntity> list = new ArrayList<HomeProductEntity>();
		for (int i = 0; i < wares.length(); i++) {
			// Entries that are not objects are skipped, so the list can be shorter than the array;
			// three entries with one non-object give two products.
			JSONObjectProxy item = wares.getJSONObjectOrNull(i);
			if (item != null) {
				list.add(new HomeProductEntity(item.optLong("wareId"), item.optString("imgPath")));
			}
		}
		return list;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public int getVenderType() {
		return venderType;
	}

	public int getFollowCount() {
		return followCount;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getClk() {
		return clk;
	}

	public List<HomeProductEntity> getWareList() {
		return wareList;
	}
}
