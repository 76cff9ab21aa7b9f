/*
 * Handles the new-products entry on the shop detail screen. After reporting a
 * ShopDetail_ProductNew event, it either shows a centered toast or opens the shop's new-products
 * page with type "new", the shop id and the source.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class NewProductEntryListener implements View.OnClickListener {

	NewProductEntryListener(final JshopDetailActivity param) {
		this.activity = param;
	}

	@Override
	public final void onClick(final View v) {
		JDMtaUtils.sendCommonData(activity, "ShopDetail_ProductNew", "",
				"", activity, activity.mShopId,
				JshopTopicWareActivity.class.getName(), "",
				"Shop_ShopDetail", activity.mShopId);
		// Only a shopName equal to the string "0" shows the no-product toast instead of
		// navigating.
		if ("0".equals(activity.shopName)) {
			ToastUtils.showToastInCenter(activity.getApplicationContext(), (byte)1,
					activity.getString(R.string.jshop_no_product_toast), 0);
		} else {
			Intent jDSIntent = new Intent();
			jDSIntent.putExtra("type", "new");
			jDSIntent.putExtra("shopId", activity.mShopId);
			// The source goes in as a Serializable through a separate Bundle. The Intent's
			// combined extras are then passed to the deep link helper, and the Intent itself is
			// never started.
			Bundle mExtras = new Bundle();
			mExtras.putSerializable("source", activity.mSource);
			jDSIntent.putExtras(mExtras);
			DeepLinkJShopHomeHelper.gotoJShopNew(activity, jDSIntent.getExtras());
		}
	}

	final JshopDetailActivity activity;
}
