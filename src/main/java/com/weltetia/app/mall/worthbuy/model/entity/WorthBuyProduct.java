/*
 * Holds one product card. img is resolved against the given imghost with
 * WorthbuyTextUtils.resolveUrl, while title, desc, sku and price are copied as strings, so price
 * keeps the server's text form.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.worthbuy.common.util.WorthbuyTextUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * 商品数据
 */
public final class WorthBuyProduct implements WorthBuyEntity,Serializable {

	public String img;
	public String desc;
	public String title;
	public String sku;
	public String price;

	public WorthBuyProduct(final JSONObjectProxy

									   jsonObject, String imghost) {
		// A null object leaves every field null.
		if (jsonObject != null) {
			this.img = WorthbuyTextUtils.resolveUrl(jsonObject.optString("img"), imghost);
			this.title = jsonObject.optString("title");
			this.desc = jsonObject.optString("desc");
			this.sku = jsonObject.optString("sku");
			this.price = jsonObject.optString("price");
		}
	}

	@Override
    public final int getType() {
        return 52494345;
    }
}
