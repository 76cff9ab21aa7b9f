/*
 * Click listener for one grid item: it opens the product detail page for a numeric ware id and,
 * when the fragment has a product id key, sends a tracking event through JDMtaUtils.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.JshopProductInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductItemClickListener2 implements View.OnClickListener {
	final TopicGridAdapter adapter;
	final JshopProductInfo item;

	ProductItemClickListener2(final TopicGridAdapter adapter,
			final JshopProductInfo product) {
		this.adapter = adapter;
		this.item = product;
	}

	@Override
	public final void onClick(final View v) {
		// Ids -1, -2 and -3 are the placeholder cells that TopicGridAdapter draws without product
		// content, so clicks on them return before navigation and tracking.
		if (item.wareId.equals("-1") || item.wareId.equals("-2") || item.wareId.equals("-3")) {
			return;
		}
		if (!TextUtils.isEmpty(item.wareId)) {
			try {
				// A non-numeric id such as "12a" throws here and is only logged, but tracking
				// below still runs.
				final long wareId = Long.parseLong(item.wareId);
				ProductNavigator.openProductDetail(adapter.pageLoader.fragment.hostActivity, Long.valueOf(wareId), "",
						adapter.pageLoader.fragment.sourceEntity);
			} catch (final NumberFormatException nfe) {
				Log.e("JShopTopicWareFragment",
						" startProductDetailActivity , NumberFormatException ");
			}
		}

		if (!TextUtils.isEmpty(adapter.pageLoader.fragment.productIdKey)) {
			JDMtaUtils.sendCommonData(adapter.pageLoader.fragment.hostActivity,
					adapter.pageLoader.fragment.productIdKey, item.wareId, "",
					adapter.pageLoader.fragment.hostActivity, adapter.pageLoader.fragment.shopId, PDHelper.getPDClassName(), "",
					adapter.pageLoader.fragment.trackPageId, adapter.pageLoader.fragment.shopId);
		}
	}
}
