/*
 * Handles a tap on a shop's check-in gift button. It sends the same GoodShop_CheckInGetGift event
 * as the banner does, then opens the shop home page from the shop's raw JSON, passed under
 * brand.json.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CheckInGiftButtonClickListener implements View.OnClickListener {

	CheckInGiftButtonClickListener(ShopListAdapter param, JShopNewShopBean.NewShop shop) {
		this.adapter = param;
		this.shop = shop;
	}

	@Override
	public final void onClick(final View v) {
		JDMtaUtils
				.sendCommonData(this.adapter.activity, "GoodShop_CheckInGetGift", "", "",
						this.adapter.activity, this.shop.shopId,
						JshopMainShopActivity.class
								.getSimpleName(), "",
						"Shop_ShopStreet", this.shop.shopId);
		// The Intent is never launched; its extras Bundle is the only thing handed to
		// gotoJShopHome.
		Intent jDSIntent = new Intent();
		jDSIntent.putExtra("brand.json", shop.rawJson);
		DeepLinkJShopHomeHelper.gotoJShopHome(adapter.activity, jDSIntent.getExtras());
	}

	final ShopListAdapter adapter;
	final JShopNewShopBean.NewShop shop;
}
