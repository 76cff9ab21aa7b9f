/*
 * Runnable that shows a centered toast in the owning listener's activity saying the item was added
 * to the cart.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.jdsdk.widget.ToastUtils;

final class AddToCartSuccessToast implements Runnable {
	final CartAddClickListener owner;

	AddToCartSuccessToast(CartAddClickListener listener) {

		owner = listener;
	}

	@Override
	public final void run() {
		ToastUtils.showToastInCenter(owner.context, (byte)2, "加入购物车成功", 0);
	}
}
