/*
 * Confirm-button handler that asks the presenter to load product info for the chosen skuId,
 * passing true and the dialog's jdFlag.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;
import android.view.View;

/**
 * Click listener for confirm button.
 */
class ConfirmClickListener implements View.OnClickListener {

	final CartChangeInfoDialog dialog;

	ConfirmClickListener(CartChangeInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens while isRapidClick(500) reports true, or when skuId is empty or the
		// presenter is null.
		if (!dialog.isRapidClick(500)) {
			if(!TextUtils.isEmpty(dialog.skuId)){
				if (dialog.presenter != null) {
					dialog.presenter.queryProductInfo(dialog.skuId, true, dialog.jdFlag);
				}
			}
		}
	}
}
