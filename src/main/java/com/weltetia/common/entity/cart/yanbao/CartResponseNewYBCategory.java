package com.weltetia.common.entity.cart.yanbao;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category of extended warranty offered with a product (yanBaoInfo): its brand name and the
 * plans to choose from, at most one selected.
 */
public class CartResponseNewYBCategory implements Serializable {
	private String brandName;
	private final ArrayList<CartResponseNewYBDetail> ybDetails = new ArrayList<CartResponseNewYBDetail>();

	public CartResponseNewYBCategory(JSONObjectProxy object, int position) {
		if (object != null) {
			brandName = object.getStringOrNull("brandName");
			JSONArrayPoxy details = object.getJSONArrayOrNull("detailList");
			if (details != null) {
				for (int i = 0; i < details.length(); i++) {
					JSONObjectProxy detail = details.getJSONObjectOrNull(i);
					if (detail != null) {
						ybDetails.add(new CartResponseNewYBDetail(detail));
					}
				}
			}
		}
	}

	public String getBrandName() {
		return brandName;
	}

	public ArrayList<CartResponseNewYBDetail> getYbDetails() {
		return ybDetails;
	}
}
