/*
 * Reads one sale product from JSON and formats its two prices for display: the price getters pass
 * the stored strings through withOutZero, which uses BigDecimal to drop trailing zeros, so the
 * fields themselves keep the raw server text.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 品牌秒杀 / 量贩中展示的商品：图片、秒杀价、京东价、标签和已售比例。
 */
public class MiaoShaBrandProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imageurl;
	public String miaoShaPrice;
	public String jdPrice;
	public String tagText;
	public int tagType;
	public Integer soldRate;
	public boolean miaoSha;

	public MiaoShaBrandProduct(JSONObjectProxy json) {
		imageurl = json.optString("imageurl");
		miaoShaPrice = json.optString("miaoShaPrice");
		jdPrice = json.optString("jdPrice");
		tagText = json.optString("tagText");
		tagType = json.optInt("tagType");
		// Integer rather than int, so the value from getIntOrNull can stay null, apart from a real
		// 0.
		soldRate = json.getIntOrNull("soldRate");
		// Defaults to true when the key is absent.
		miaoSha = json.optBoolean("miaoSha", true);
	}

	/** 数组为 null 时返回空表 */
	public static ArrayList<MiaoShaBrandProduct> toList(JSONArrayPoxy array) {
		ArrayList<MiaoShaBrandProduct> list = new ArrayList<MiaoShaBrandProduct>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObjectProxy json = array.getJSONObjectOrNull(i);
				if (json != null) {
					list.add(new MiaoShaBrandProduct(json));
				}
			}
		}
		return list;
	}

	/** "19.90" 显示为 "19.9"，"20.00" 显示为 "20"；不是数字时原样返回 */
	static String withOutZero(String price) {
		if (price == null) {
			return "";
		}
		try {
			BigDecimal value = new BigDecimal(price.trim()).stripTrailingZeros();
			// For "100.00" the stripped value has scale -2, so the first branch applies and gives
			// "100". Null gives "" above; an empty or blank string throws NumberFormatException
			// and comes back untrimmed.
			return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
		} catch (NumberFormatException e) {
			return price;
		}
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getMiaoShaPriceWithOutZero() {
		return withOutZero(miaoShaPrice);
	}

	public String getJdPriceWithOutZero() {
		return withOutZero(jdPrice);
	}

	public String getTagText() {
		return tagText;
	}

	public int getTagType() {
		return tagType;
	}

	public Integer getSoldRate() {
		return soldRate;
	}

	public boolean isMiaoSha() {
		return miaoSha;
	}
}
