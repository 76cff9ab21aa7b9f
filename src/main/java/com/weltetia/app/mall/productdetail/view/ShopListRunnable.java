/*
 * Opens the store list through gotoShopList with enterOrder set to false.
 */
package com.weltetia.app.mall.productdetail.view;

class ShopListRunnable implements Runnable {

	final PDLocStoreView outer;

	ShopListRunnable(PDLocStoreView outer) {
		this.outer = outer;
	}


	@Override
	public void run() {
		outer.gotoShopList(false);
	}
}
