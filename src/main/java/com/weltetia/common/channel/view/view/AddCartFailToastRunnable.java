/*
 * Shows a short toast on the product card's context when adding to the cart fails;
 * ProductAddCartClickListener hands it over as the failure callback.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.jdsdk.widget.ToastUtils;

final class AddCartFailToastRunnable implements Runnable {
	final ProductAddCartClickListener parent;
	
	AddCartFailToastRunnable(ProductAddCartClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		ToastUtils.shortToast(this.parent.holder.itemView.getContext(), "加入购物车失败");
	}
}
