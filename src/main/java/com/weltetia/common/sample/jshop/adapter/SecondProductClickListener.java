/*
 * Handles a tap on the right product of a two-product row. It sends a tracking event and then
 * opens that product's detail page. The adapter attaches it only when the row's second ware id is
 * non-empty.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.utils.ImageUrlUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class SecondProductClickListener implements View.OnClickListener {
	final JshopDynamicDetailSmallAdapter adapter;
	final int position;
	final JshopDynamicDetailSmallAdapter.ProductRow product;

	SecondProductClickListener(JshopDynamicDetailSmallAdapter adapter, int position, JshopDynamicDetailSmallAdapter.ProductRow product) {
		this.adapter = adapter;
		this.position = position;
		this.product = product;
	}

	@Override
	public void onClick(View view) {
		// position * 2 + 1 gives the right product's index in the flat list, so row 3 gives 7.
		JDMtaUtils.sendCommonData(adapter.activity, "ShopDynamicStateDetail_Product",
				ImageUrlUtil.getDynamicTypeLabel("" + adapter.shopInfo.dynamicType, adapter.shopInfo.subType) + "_" + adapter.shopInfo.shopId + "_" + (position * 2 + 1)
				+ "_" + product.secondWareId, "", adapter.activity, "",
				"ProductDetail", "", "ShopDynamicStateDetail_Main",
				"" + adapter.shopInfo.shopId);
		ProductNavigator.toProductDetail(adapter.activity, Long.valueOf(Long.parseLong(product.secondWareId)), "", null);
	}
}
