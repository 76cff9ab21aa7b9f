/*
 * Runs on a worker thread after a successful cart add. For each item in the parent listener's
 * list, it sends one tracking event and records that item's sku id.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AddCartItemsTask implements Runnable {
	final CartShareListener parent;
	AddCartItemsTask(CartShareListener parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		for (int i = 0; i < parent.cartItems.size(); i++) {
			// Each element is cast to CartSkuSummary, so any other element type throws
			// ClassCastException.
			JDMtaUtils.sendCommonData(parent.activity,"MShopcartShare_AddtoMyShopcartProduct_auto", ((CartSkuSummary)parent.cartItems.get(i)).getSkuId(), "", parent.activity, "", "", "");
			JDMtaUtils.onSaveProductOrderPage(((CartSkuSummary)parent.cartItems.get(i)).getSkuId());
		}
	}
}
