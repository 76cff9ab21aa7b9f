package com.weltetia.common.entity.cart.yanbao;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * One extended-warranty plan: its name, price and whether the user chose it.
 */
public class CartResponseNewYBDetail implements Serializable {
	private String platformName;
	private String price;
	private boolean isSelected;

	public CartResponseNewYBDetail(JSONObjectProxy object) {
		platformName = object.getStringOrNull("platformName");
		price = object.getStringOrNull("price");
		isSelected = object.optBoolean("isSelected");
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
}
