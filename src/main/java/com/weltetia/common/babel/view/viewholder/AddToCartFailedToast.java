/*
 * Runnable that shows a short toast in the owning listener's activity saying the item could not be
 * added to the cart.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.jdsdk.widget.ToastUtils;

final class AddToCartFailedToast implements Runnable {
	final CartAddClickListener owner;

	AddToCartFailedToast(CartAddClickListener listener) {

		owner = listener;
	}

	@Override
	public final void run() {
		ToastUtils.shortToast(owner.context, "加入购物车失败");
	}
}
