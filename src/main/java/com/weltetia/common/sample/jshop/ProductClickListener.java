/*
 * Handles a tap on one product in the more-products adapter. It reads the activity type from the
 * holder's activity, sends a click report keyed by shop, position and ware id, then opens the
 * product through the activity's openFavoriteWare.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	final int position;
	final JShopActivityInfo.ProductItem product;
	
	ProductClickListener(ProductAdapter adapter, int position, JShopActivityInfo.ProductItem product) {
		this.adapter=adapter;
		this.position=position;
		this.product=product;
	}

	@Override
	public void onClick(View v) {
		int activityType;
		try {
			// activityType is stored as a string, so it has to be parsed before the comparison
			// below.
			activityType = Integer
					.parseInt(adapter.holder.activity.activityType);
		} catch (NumberFormatException e) {
			// Any unparseable type, including null, falls back to 1.
			activityType = 1;
			Log.e("JShopDynamicMoreProductsActivity",
					"when show product mask, activitytype convert error!");
		}

		String event = "";
		String pageName = "";
		// Only type 3 gets a report event and page name; type 1 and every other value send empty
		// strings.
		if (activityType == 1) {
			event = "";
			pageName = "";
		} else if (activityType == 3) {
			event = "MShopDynamicStatetTopic_Product";
			pageName = "MShopDynamicStatetTopic_Main";
		}

		// 商品点击上报
		JDMtaUtils
				.sendCommonData(
						adapter.holder.activity,
						event,
						adapter.holder.activity.shopId
								+ "_"
								+ position
								+ "_" + product.wareId,
						"",
						adapter.holder.activity,
						"",
						PDHelper.getPDClassName(),
						"",
						pageName,
						adapter.holder.activity.shopId);

		// The report label above joins shopId, position and wareId with underscores, so shop 12,
		// position 3 and ware 45 give "12_3_45".
		adapter.holder.activity.openFavoriteWare(product);
	}
}
