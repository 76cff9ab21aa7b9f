/*
 * Cart-request listener that ignores ready and error events. When the response's result code is 0,
 * it starts a new thread running AddCartItemsTask over the items it holds.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

import java.util.ArrayList;

final class CartShareListener implements ShoppingBaseController.ShoppingListener {
	/**
	 * Raw list whose elements the task casts to CartSkuSummary.
	 */
	final ArrayList cartItems;
	final BaseActivity activity;
	CartShareListener(ArrayList cartItems, BaseActivity activity) {
		this.cartItems = cartItems;
		this.activity = activity;
	}
	@Override
	public void onReady() {

	}
	@Override
	public void onError(String arg0) {

	}
	@Override
	public void onEnd(CartResponse cartResp) {
		// Any nonzero code skips the tracking entirely.
		if (cartResp.getResultCode() == 0) {
			new Thread(new AddCartItemsTask(this)).start();
		}
	}
}
