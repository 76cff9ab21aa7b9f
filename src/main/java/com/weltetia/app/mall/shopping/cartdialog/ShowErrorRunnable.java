/*
 * Runnable that switches the change-info dialog to its error layout, hiding the property list,
 * confirm button and no-stock mark, and restores full opacity to the product image without filling
 * any data.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * Shows the error view.
 */
class ShowErrorRunnable implements Runnable {

	final CartChangeInfoDialog dialog;

	ShowErrorRunnable(CartChangeInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.propertyScroll.setVisibility(View.GONE);
		dialog.errorLayout.setVisibility(View.VISIBLE);
		dialog.confirmButton.setVisibility(View.INVISIBLE);

		dialog.noStockImage.setVisibility(View.INVISIBLE);
		if (dialog.productImage.getDrawable() != null) {
			dialog.productImage.getDrawable().setAlpha(255);// 恢复透明度
		}
	}
}
