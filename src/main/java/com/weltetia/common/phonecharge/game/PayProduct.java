/*
 * One way to recharge a face value: its method code, product id and price. The JSON constructor
 * reads the raw fields, then, when a promotion price string is present, replaces prize with that
 * price converted from yuan to cents.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

public class PayProduct implements Serializable {
	public static final int TYPE_1 = 1;// 卡密
	public static final String TYPE_1_VALUE = "卡密";// 卡密
	public static final int TYPE_2 = 2;// 直充
	public static final String TYPE_2_VALUE = "直充";// 直充
	public int type; // 充值方法编号
	public long skuId; // 商品id
	public long prize; // 价格，单位分
	public String promotionPrice;// 促销价，单位元

	/**
	 * Maps the type code to its display label; any code other than 1 or 2 gives an empty string.
	 */
	public String getTypeValue() {
		if (TYPE_1 == type) {
			return TYPE_1_VALUE;
		} else if (TYPE_2 == type) {
			return TYPE_2_VALUE;
		} else {
			return "";
		}
	}

	public void setPrize(long prize) {
		this.prize = prize;
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getSkuId() {
		return skuId;
	}

	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public PayProduct() {
	}

	public PayProduct(JSONObjectProxy json) {
		int parsedPrize = 0;
		this.setType(json.optInt("type", 0));
		// Price in cents from the JSON, kept only if there is no promotion price or its conversion
		// throws.
		this.prize = json.optLong("price", 0);
		this.setSkuId(json.optLong("skuId", 0));
		this.promotionPrice = json.optString("promotionPrice", null);
		try {
			String money = promotionPrice;
			if (!TextUtils.isEmpty(money)) {
				// convert the yuan string into cents, keeping at most two decimals
				String[] str = money.split("\\.");
				if (str.length == 1) {
					// No decimal part: "12" gives 1200.
					parsedPrize = Integer.parseInt(str[0]) * 100;
				} else if (str.length == 2) {
					parsedPrize = Integer.parseInt(str[0]) * 100;
					if (str[1].length() == 1) {
						// A single decimal digit counts as tenths: "12.5" gives 1200 + 50 = 1250.
						parsedPrize += Integer.parseInt(str[1]) * 10;
					} else if (str[1].length() == 2) {
						parsedPrize += Integer.parseInt(str[1]);
					} else if (str[1].length() > 2) {
						// Extra digits are cut, not rounded: "12.349" gives 1200 + 34 = 1234.
						parsedPrize += Integer.parseInt(str[1].substring(0, 2));
					}
				}
				prize = parsedPrize;
			}
		} catch (Exception e) {
		}
	}
}
