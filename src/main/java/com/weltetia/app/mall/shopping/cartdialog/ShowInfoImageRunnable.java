/*
 * Runnable that binds a loaded CartWareItem to the dialog and then rebuilds the dimension groups
 * from it; ShowInfoRunnable does only the binding.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import com.weltetia.app.mall.shopping.engine.entity.CartWareItem;
import com.weltetia.corelib.utils.Log;

class ShowInfoImageRunnable implements Runnable  {

	final CartChangeInfoDialog dialog;
	final CartWareItem info;

	ShowInfoImageRunnable(CartChangeInfoDialog dialog, CartWareItem info) {
		this.dialog = dialog;
		this.info = info;
	}

	@Override
	public void run() {
		dialog.bindWareInfo(info);
		if (Log.D) {
			Log.d("CartChangeInfoDialog", " showDataView ---> getImageUrl : " + info.imageUrl);
		}

		// Refresh groups.
		dialog.showDimensions(info.getGroups());
	}
}
