/*
 * Handles a tap on a shop's focus picture. With a non-empty url, it reports a GoodShop_FocusPic
 * event and opens WebActivity on that url. With no url, it opens the shop home page from the
 * shop's raw JSON instead.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class FocusPicClickListener implements View.OnClickListener {

	FocusPicClickListener(final ShopListAdapter param, final String mUrl,
			final JShopNewShopBean.NewShop mShop) {
		this.adapter = param;
		this.url = mUrl;
		this.shop = mShop;
	}

	@Override
	public final void onClick(final View v) {
		if (!TextUtils.isEmpty(this.url)) {
			JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_FocusPic",
					this.url, "", adapter.activity.getClass().getSimpleName(),
					this.shop.shopId, WebActivity.class.getSimpleName(), "",
					"Shop_ShopStreet", this.shop.shopId);
			// WebActivity gets the url as the "to" entry of a URLParamMap wrapped in a
			// SerializableContainer, and urlAction names that same key.
			URLParamMap paramMap = new URLParamMap();
			paramMap.put("to", this.url);
			final Intent intent = new Intent(this.adapter.activity,
					WebActivity.class);
			SerializableContainer serializableContainer = new SerializableContainer();
			serializableContainer.setMap(paramMap);
			intent.putExtra("urlParamMap", serializableContainer);
			intent.putExtra("urlAction", "to");

			intent.putExtra("isUseRightButton", false);
			this.adapter.activity.startActivity(intent);
		} else {
			// No event is reported on this path. The Intent only builds the extras Bundle for the
			// deep link helper.
			Intent jDSIntent = new Intent();
			jDSIntent.putExtra("brand.json", shop.rawJson);
			DeepLinkJShopHomeHelper.gotoJShopHome(adapter.activity, jDSIntent.getExtras());
		}
		return;
	}

	final ShopListAdapter adapter;
	final JShopNewShopBean.NewShop shop;
	final String url;
}
