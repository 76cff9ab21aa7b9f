/*
 * Handles a tap on a whole shop row: it records an analytics event and then opens the shop home,
 * identifying the shop through a JSON string extra and an optional source.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.json.SearchShopEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShopClickListener implements View.OnClickListener {
	final int position;
	final SearchShopEntity shopEntity;
	final JshopSearchListAdapter adapter;
	
	ShopClickListener(JshopSearchListAdapter adapter ,SearchShopEntity shopEntity, int position){
		this.adapter = adapter;
		this.shopEntity = shopEntity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Both flags are reported as 1 or 0 in the event value, for example shopId_3_1_0 for a pop
		// shop without a zn tag at row 3.
		int posTag = shopEntity.isPop ? 1 : 0;
		int znTag = shopEntity.hasZnTag()? 1 : 0;

		JDMtaUtils.sendCommonData(adapter.mActivity,"Searchlist_Shopid", shopEntity.shopId
				+ "_" + position+"_" + posTag + "_" + znTag, "", adapter.mActivity, adapter.keyword,"JshopMainShopActivity", "", "SearchShop_ResultMain",shopEntity.shopId+"");

		Intent intent = new Intent();
		JSONObject shopJson = new JSONObject();

		// If a put fails, the error is only printed and whatever fields were already added are
		// still sent.
		try {
			shopJson.put("venderId", shopEntity.venderId);
			shopJson.put("shopname", shopEntity.shopName);
			shopJson.put("shopId",shopEntity.shopId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		intent.putExtra("brand.json", shopJson.toString());
		// The source is added only when the adapter has one, so the shop home receives no "source"
		// extra otherwise.
		if (null != adapter.mSource) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("source", adapter.mSource);
			intent.putExtras(bundle);
		}
		// The Intent only serves as a holder for extras; just its extras bundle is handed to the
		// helper, and the Intent itself is never started.
		DeepLinkJShopHomeHelper.gotoJShopHome(adapter.mActivity, intent.getExtras());
	}

}
