/*
 * Does the same hand-off as the dynamic detail page's shop icon, but the vender id, shop name and
 * shop id come straight from the activity's fields, and no click report is sent.
 */
package com.weltetia.common.sample.jshop;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The title's shop icon opens the home of the shop whose dynamic's products are listed.
 */
final class ShopIconClickListener implements View.OnClickListener {
	final JShopDynamicMoreProductsActivity activity;

	ShopIconClickListener(JShopDynamicMoreProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JSONObject shopJson = new JSONObject();
		try {
			shopJson.put("venderId", activity.venderId);
			shopJson.put("shopname", activity.shopName);
			shopJson.put("shopId", activity.shopId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		// The shop goes as one JSON string under brand.json, with a fixed shopDynamic source
		// beside it.
		bundle.putString("brand.json", shopJson.toString());
		bundle.putSerializable("source", new SourceEntity("shopDynamic", "店铺首页"));
		DeepLinkJShopHomeHelper.gotoJShopHome(activity, bundle);
	}
}
