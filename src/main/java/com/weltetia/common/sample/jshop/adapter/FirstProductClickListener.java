/*
 * Handles a tap on the left product of a two-product row. It sends a tracking event and then opens
 * that product's detail page. The adapter attaches it only when the row's first ware id is
 * non-empty, and it reads the adapter's activity and shop info at tap time.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.utils.ImageUrlUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FirstProductClickListener implements View.OnClickListener {
	final JshopDynamicDetailSmallAdapter adapter;
	final int position;
	final JshopDynamicDetailSmallAdapter.ProductRow product;

	FirstProductClickListener(JshopDynamicDetailSmallAdapter adapter, int position, JshopDynamicDetailSmallAdapter.ProductRow product) {
		this.adapter = adapter;
		this.position = position;
		this.product = product;
	}

	@Override
	public void onClick(View view) {
		// position * 2 turns the row index back into the product's index in the flat list, so row
		// 3 gives 6.
		JDMtaUtils.sendCommonData(adapter.activity, "ShopDynamicStateDetail_Product",
				ImageUrlUtil.getDynamicTypeLabel("" + adapter.shopInfo.dynamicType, adapter.shopInfo.subType)
						+ "_" + adapter.shopInfo.shopId + "_" + (position * 2)
						+ "_" + product.firstWareId,
				"",
				adapter.activity,
				"",
				"ProductDetail",
				"",
				"ShopDynamicStateDetail_Main", "" + adapter.shopInfo.shopId);
		// Long.parseLong throws NumberFormatException if the ware id is not a plain decimal
		// number.
		ProductNavigator.toProductDetail(adapter.activity, Long.valueOf(Long.parseLong(product.firstWareId)), "",
				null);
	}
}
