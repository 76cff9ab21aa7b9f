package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 赠品池：一组可选赠品。
 */
public class GiftPool implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private ArrayList<CartResponseSku> gifts = new ArrayList<CartResponseSku>();

	public GiftPool(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		JSONArray array = json.optJSONArray("gifts");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				if (array.optJSONObject(i) != null) {
					gifts.add(new CartResponseGift(array.optJSONObject(i)));
				}
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<CartResponseSku> getGifts() {
		return gifts;
	}
}
