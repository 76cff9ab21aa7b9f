package com.weltetia.common.entity.cart.yanbao;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The extended warranties offered with one product (or one product of a suit): the product's skuId,
 * the suit's suitId and the categories of plans to choose from (categoryList).
 */
public class CartResonseNewYB implements Serializable {
	private String skuId;
	private String suitId;
	private final ArrayList<CartResponseNewYBCategory> categories = new ArrayList<CartResponseNewYBCategory>();

	public CartResonseNewYB(JSONObjectProxy object) {
		skuId = object.getStringOrNull("skuId");
		suitId = object.getStringOrNull("suitId");
		JSONArrayPoxy list = object.getJSONArrayOrNull("categoryList");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObjectProxy category = list.getJSONObjectOrNull(i);
			if (category != null) {
				categories.add(new CartResponseNewYBCategory(category, i));
			}
		}
	}

	public ArrayList<CartResponseNewYBCategory> getCategories() {
		return categories;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getSuitId() {
		return suitId;
	}
}
