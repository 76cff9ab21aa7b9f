package com.weltetia.common.entity.cart.yanbao;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * One extended-warranty plan: its name, price, whether the user chose it, its own SKU id
 * (platformId), the platform number of the plans it belongs to and its picture.
 */
public class CartResponseNewYBDetail implements Serializable {
	private String platformName;
	private String price;
	private boolean isSelected;
	private String platformId;
	private String platformNum;
	private String imgUrl;

	public CartResponseNewYBDetail(JSONObjectProxy object) {
		platformName = object.getStringOrNull("platformName");
		price = object.getStringOrNull("price");
		isSelected = object.optBoolean("isSelected");
		platformId = object.getStringOrNull("platformId");
		platformNum = object.getStringOrNull("platformNum");
		imgUrl = object.getStringOrNull("imgUrl");
	}

	public String getPlatformName() {
		return platformName;
	}

	public String getPrice() {
		return price;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public String getPlatformId() {
		return platformId;
	}

	public String getPlatformNum() {
		return platformNum;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
