/*
 * Opens the price-notification screen for the current product, passing its price and id in a
 * bundle. It does this only when the view's context is a BaseActivity; otherwise it does nothing.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;

class NotifyPriceRunnable implements Runnable {

	final PDInformationView outer;

	NotifyPriceRunnable(PDInformationView outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		Context context = outer.mContext;
		String price = outer.mProduct.getJdPrice();
		long id = outer.mProduct.id;
		if (context instanceof BaseActivity) {

			Bundle bundle = new Bundle();
			// The price comes from getJdPrice; position is fixed at 0 and isFromPD at true.
			bundle.putString("JDPrice", price);
			bundle.putLong("skuId", id);
			bundle.putInt("position", 0);
			bundle.putBoolean("isFromPD", true);
			// 35: request code for the price notification screen
			DeepLinkFavouritesHelper.startNotifyPriceActivityForResult((BaseActivity) context, bundle, 35);
		}
	}
}
