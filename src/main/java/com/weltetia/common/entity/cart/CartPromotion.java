/*
 * Parses one promotion entry of the cart JSON into a CartPromotion, and toList turns a JSON array
 * of them into a list, as CartResponseSku does for canSelectPromotions. The item type is fixed to
 * the promotion type whatever the input; a null json leaves id, checkType and needJBeanNum at 0
 * and title null.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商品可选的促销（含京豆换购）；checkType 为 1 时已参与。
 */
public class CartPromotion extends CartSummary {
	private static final long serialVersionUID = 1L;

	public long id;
	public String title;
	public int checkType;
	public int needJBeanNum;

	public CartPromotion(JSONObject json) {
		itemType = CART_TYPE_PROMOTION;
		if (json != null) {
			id = json.optLong("id");
			title = json.optString("title");
			checkType = json.optInt("checkType");
			needJBeanNum = json.optInt("needJBeanNum");
		}
	}

	/**
	 * A null array gives an empty list, and entries that are not JSON objects are skipped, so the
	 * list can be shorter than the array.
	 */
	static ArrayList<CartPromotion> toList(JSONArray array) {
		ArrayList<CartPromotion> list = new ArrayList<CartPromotion>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				if (array.optJSONObject(i) != null) {
					list.add(new CartPromotion(array.optJSONObject(i)));
				}
			}
		}
		return list;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getCheckType() {
		return checkType;
	}

	public int getNeedJBeanNum() {
		return needJBeanNum;
	}
}
