/*
 * Opens the courier page for an order. It first logs a tracking click tagged with the adapter's
 * mtaTag. It then puts the order id, the courier's staff number and the logged-in user name into a
 * Bundle under the keys orderId, staffNo and userPin. The deep-link helper opens the page from
 * that Bundle.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeeplinkDeliverystaffHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CourierClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final Product product;

	CourierClickListener(OrderListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.onClick(adapter.mActivity.getThisActivity()
				.getBaseContext(), "OrderListSearch_Courier",
				adapter.mActivity.getThisActivity()
						.getClass().getName(), "",
				adapter.mtaTag);

		Bundle bundle = new Bundle();
		bundle.putString("orderId", product.getOrderId());
		bundle.putString("staffNo", product.getStaffInfo().getStaffNo());
		bundle.putString("userPin", LoginUserBase.getLoginUserName());
		DeeplinkDeliverystaffHelper.startDelivery(
				adapter.mActivity.getThisActivity(), bundle);
	}
}
