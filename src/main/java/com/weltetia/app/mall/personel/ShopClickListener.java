/*
 * Shop link handler for an order. When the product allows shop navigation and has a usable vender
 * id, it logs a tracking click and opens the shop home through a deep link. Otherwise it opens the
 * order detail instead.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final Product product;

	ShopClickListener(OrderListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		// A null product, a shop that is not allowed, or a vender id of 0 or -1 all lead to
		// openOrderDetail.
		if (product == null || !product.isCanGoToShop()
				|| product.getVenderId() == 0
				|| product.getVenderId() == -1) {
			adapter.openOrderDetail(product);
		} else {
			final long venderId = product.getVenderId();
			JDMtaUtils.onClick(
					adapter.mActivity,
					"OrderListSearch_GotoShop",
					adapter.mActivity.getClass()
							.getName(), Long.toString(venderId),
					adapter.mtaTag);
			if (Log.I) {
				Log.i("OrderListAdapter", "venderId-->" + venderId);
			}
			// The id goes into a small JSON string; for example, venderId 123 gives
			// {"venderId":123}. The Intent only serves to build the extras Bundle that is passed
			// on.
			String brandJson = "{\"venderId\":" + venderId + "}";
			Intent intent = new Intent();
			intent.putExtra("brand.json", brandJson.toString());
			intent.putExtra("source", new SourceEntity("OrderListSearch_GotoShop", venderId + ""));
			DeepLinkJShopHomeHelper.gotoJShopHome(adapter.mActivity, intent.getExtras());
		}

	}
}
