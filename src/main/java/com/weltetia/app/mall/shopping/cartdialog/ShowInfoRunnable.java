/*
 * Runnable that binds a CartWareItem to the dialog and, unlike ShowInfoImageRunnable, leaves its
 * dimension groups as they are.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import com.weltetia.app.mall.shopping.engine.entity.CartWareItem;

class ShowInfoRunnable implements Runnable {

	final CartChangeInfoDialog dialog;
	final CartWareItem info;

	ShowInfoRunnable(CartChangeInfoDialog dialog, CartWareItem info) {
		this.dialog = dialog;
		this.info = info;
	}

	@Override
	public void run() {
		dialog.bindWareInfo(info);
	}
}
