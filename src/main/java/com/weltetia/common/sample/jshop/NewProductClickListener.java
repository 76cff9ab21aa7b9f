/*
 * Handles a tap on a shop's new-products entry. It always reports a GoodShop_ProductNew event.
 * Only when the shop id is non-empty does it open the shop home page with type "new", the vender
 * id and the adapter's source.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class NewProductClickListener implements View.OnClickListener {

	NewProductClickListener(final ShopListAdapter adapter, final JShopNewShopBean.NewShop shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public final void onClick(final View v) {
		String shopId = shop.shopId;

		JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_ProductNew",
				shopId,
				"", adapter.activity, "",
				JshopDynaFragmentActivity.class.toString(), "",
				"Shop_ShopStreet", shopId);

		// TextUtils.isEmpty already covers null, so both a null and an empty id stop here, after
		// the event has been sent.
		if (null == shopId|| TextUtils.isEmpty(shopId)) {
			return;
		}
		DeepLinkJShopHomeHelper.gotoJShopHome(adapter.activity, shopId, String.valueOf(shop.venderId), "", "new", adapter.mSource);
	}

	final ShopListAdapter adapter;
	final JShopNewShopBean.NewShop shop;
}
