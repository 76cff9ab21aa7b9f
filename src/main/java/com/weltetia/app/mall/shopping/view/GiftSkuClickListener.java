/*
 * Opens the product detail page for a gift SKU on click, logging an analytics event first.
 */
package com.weltetia.app.mall.shopping.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.entity.cart.CartResponseSku;

class GiftSkuClickListener implements View.OnClickListener {
	
	private final CartResponseSku sku;
	private final GiftPoolView giftPoolView;

	GiftSkuClickListener(GiftPoolView giftPoolView, CartResponseSku sku) {
		this.giftPoolView = giftPoolView;
		this.sku = sku;
	}

	@Override
	public void onClick(View v) {
		// A null or empty SKU id makes the click a no-op, with no event and no navigation.
		if(!TextUtils.isEmpty(sku.getSkuId())){
			ShoppingCartUtil.sendMtaEventWithPage(giftPoolView.baseActivity, "3CPresent_Product", sku.getSkuId(),giftPoolView.baseActivity,giftPoolView.pageParams,"3CPresent_Page");
			ShoppingCartUtil.openProductDetailById(giftPoolView.baseActivity, sku.getSkuId());
		}
	}
}
