/*
 * Click handler for the order-follow area; it logs a tracking click, then opens the order detail.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.TextView;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderFollowClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final Product product;

	OrderFollowClickListener(OrderListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.onClick(adapter.mActivity.getThisActivity()
				.getBaseContext(), "OrderListSearch_OrderFollow",
				adapter.mActivity.getThisActivity()
						.getClass().getName(), "",
				adapter.mtaTag);
		if (v instanceof TextView) {
			TextView textView = (TextView) v;
			// Equal selection start and end mean no text is selected, so a tap that ends a
			// selection does not also navigate. Views that are not TextViews always navigate.
			if (textView.getSelectionStart() == textView.getSelectionEnd()) {
				adapter.openOrderDetail(product);
			}
		} else {
			adapter.openOrderDetail(product);
		}
	}
}
