/*
 * Holds one recommended product, built either from a full product JSON object or from just an id
 * and image; getName and getJdPriceWithOutZero turn missing or bad values into display text.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.text.DecimalFormat;

/**
 * 首页推荐的一件商品：id、名称、京东价、图片与埋点来源。
 */
public class HomeProductEntity {
	private Long id;
	private String name;
	private String jdPrice;
	private String imageUrl;
	private String sourceValue;

	public HomeProductEntity(JSONObjectProxy jsonObject) {
		id = jsonObject.optLong("wareId");
		name = jsonObject.optString("wname", null);
		jdPrice = jsonObject.optString("jdPrice");
		imageUrl = jsonObject.optString("imageurl");
		sourceValue = jsonObject.optString("sourceValue", "");
	}

	/**
	 * 店铺、DNA 里的商品只有 id 与图片
	 */
	public HomeProductEntity(Long id, String imageUrl) {
		// name, jdPrice and sourceValue stay null here, so getName shows its placeholder and the
		// price getter its no-price text.
		this.id = id;
		this.imageUrl = imageUrl;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name != null ? name : "暂无名称";
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	/**
	 * 最多两位小数、去掉末尾的 0；没有价格或价格不大于 0 时为“暂无报价”
	 */
	public String getJdPriceWithOutZero() {
		try {
			if (jdPrice == null) {
				return "暂无报价";
			}
			double price = Double.parseDouble(jdPrice);
			if (price <= 0) {
				return "暂无报价";
			}
			// For example "12.50" formats as 12.5 and "3.456" as 3.46, since the pattern keeps at
			// most two decimals and drops trailing zeros.
			return new DecimalFormat("#.##").format(price);
		} catch (NumberFormatException e) {
			return "暂无报价";
		}
	}
}
