/*
 * Shows the cart's collect-after-login toast through the owning item view when run, and does
 * nothing else.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.R;

final class CollectAfterLoginRunnable implements Runnable {
	final CartSkuItemView owner;

	CollectAfterLoginRunnable(CartSkuItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.showToast(R.string.shopping_cart_collect_after_login);
	}
}
