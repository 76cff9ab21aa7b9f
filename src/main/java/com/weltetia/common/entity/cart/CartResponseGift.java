/*
 * A gift or accessory, parsed as a sku plus awardType and giftMsg.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONObject;

/**
 * 商品或套装的赠品、附件；awardType 为 2 时为附件。
 */
public class CartResponseGift extends CartResponseSku {
	private static final long serialVersionUID = 1L;

	private Integer awardType = 0;
	private String giftMsg;

	public CartResponseGift(String skuId, Integer num) {
		super(skuId, num);
		itemType = CART_TYPE_GIFT;
	}

	public CartResponseGift(JSONObject json) {
		super(json);
		// super(json) sets the sku item type, so the gift type is assigned after it;
		// CartResponseSku.gifts later replaces it with the affix or must-gift type.
		itemType = CART_TYPE_GIFT;
		awardType = json.optInt("awardType");
		giftMsg = json.optString("giftMsg");
	}

	public Integer getAwardType() {
		return awardType;
	}

	public String getGiftMsg() {
		return giftMsg;
	}
}
