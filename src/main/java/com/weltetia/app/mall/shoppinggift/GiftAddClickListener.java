/*
 * Handles a tap on one gift. It builds a request that names the main sku and this gift's sku, and
 * passes it to GiftCartApi.removeGifts. An AddGiftCallback updates the list once the request
 * succeeds.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import org.json.JSONObject;

final class GiftAddClickListener implements View.OnClickListener {
	final GiftShoppingActivity activity;
	final GiftSkuItem gift;

	GiftAddClickListener(GiftShoppingActivity parent, GiftSkuItem giftSkuItem) {
		this.activity = parent;
		this.gift = giftSkuItem;
	}

	@Override
	public final void onClick(View v) {

		// A failed put cancels the request, so params never lack fields when sent.
		JSONObject params = null;
		try {
			params = new JSONObject();
			// Both sku ids are sent as strings rather than numbers.
			params.put("mainSku", String.valueOf(activity.cartData.mainGoods.skuId));
			params.put("giftSkus", String.valueOf(gift.skuId));

		} catch (Exception e) {
			return;
		}

		GiftCartApi.removeGifts(activity, params, new AddGiftCallback(this));
	}
}
