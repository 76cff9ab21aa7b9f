/*
 * Receives add-to-cart results for the order detail screen. onEnd branches on the result code: 1
 * tracks a cart-full event and shows the cart-full message; 0 starts AddToCartTask on a new thread
 * when the response has info; any other code shows the same retry toast that onError uses.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OrderDetailShoppingListener implements ShoppingBaseController.ShoppingListener {
		
	final OrderDetailActivity activity;

	OrderDetailShoppingListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onError(String errorMessage) {
		if (Log.D) {
			Log.e("OrderDetailActivity_Degrade", "errorMessage = " + errorMessage);
		}
		ToastUtils.longToast(activity, "程序员哥哥在偷懒，再点一下试试看");
	}

	/**
	 * response must be non-null. A result code of 0 with null info does nothing at all: no save
	 * and no toast.
	 */
	@Override
	public void onEnd(CartResponse response) {
		if (response.getResultCode() == 1) {
			activity.trackExpo("Orderdetail_AddCartCartFull");
			ToastUtils.longToast(activity, activity.getString(R.string.order_detail_shopping_cart_full));
		} else if (response.getResultCode() == 0) {
			if (response.getInfo() != null) {
				// AddToCartTask writes to the database, so it runs on its own thread rather than
				// the calling one.
				new Thread(new AddToCartTask(this)).start();
			}
		} else
			ToastUtils.longToast(activity, "程序员哥哥在偷懒，再点一下试试看");
	}
}
