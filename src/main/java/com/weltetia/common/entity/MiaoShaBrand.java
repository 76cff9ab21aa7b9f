/*
 * Builds brand sale sessions from JSON: toList makes one MiaoShaBrand per object entry, and the
 * constructor copies the texts, turns both remaining times from seconds into milliseconds, and
 * hands goodsList and goodsDetail to MiaoShaBrandProduct. The empty constructor leaves every field
 * at its default.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 品牌秒杀场次：品牌图、开始 / 结束剩余时间（毫秒）、展示的商品。
 * isPrebuyBanner 为本地插入的预告横幅项。
 */
public class MiaoShaBrand implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String title;
	public String subTitle;
	public String brandImg;
	public String discountImg;
	public String sourceValue;
	public String startTimeShow;
	public long startTimeRemain;
	public long endTimeRemain;
	public boolean isPrebuyBanner;
	public ArrayList<MiaoShaBrandProduct> goodsList;
	public MiaoShaBrandProduct goodsDetail;

	public MiaoShaBrand() {
	}

	public MiaoShaBrand(JSONObjectProxy json) {
		// brandId wins; id is read only as the fallback when brandId is missing.
		id = json.optString("brandId", json.optString("id"));
		title = json.optString("title");
		subTitle = json.optString("subTitle");
		brandImg = json.optString("brandImg");
		discountImg = json.optString("discountImg");
		sourceValue = json.optString("sourceValue");
		startTimeShow = json.optString("startTimeShow");
		// 接口给秒
		startTimeRemain = json.optLong("startTimeRemain") * 1000;
		// e.g. 90 seconds from the server becomes 90000.
		endTimeRemain = json.optLong("endTimeRemain") * 1000;
		// Without a goodsList array the field stays null rather than becoming an empty list;
		// goodsDetail likewise stays null without an object.
		JSONArrayPoxy goods = json.getJSONArrayOrNull("goodsList");
		if (goods != null) {
			goodsList = MiaoShaBrandProduct.toList(goods);
		}
		JSONObjectProxy detail = json.getJSONObjectOrNull("goodsDetail");
		if (detail != null) {
			goodsDetail = new MiaoShaBrandProduct(detail);
		}
	}

	/** 数组为 null 时返回 null */
	public static ArrayList<MiaoShaBrand> toList(JSONArrayPoxy array) {
		if (array == null) {
			return null;
		}
		ArrayList<MiaoShaBrand> list = new ArrayList<MiaoShaBrand>();
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json != null) {
				list.add(new MiaoShaBrand(json));
			}
		}
		return list;
	}

	public String getTitile() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}
}
