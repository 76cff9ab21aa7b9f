/*
 * On click, sends the ShopcartPopup_Return event for the fragment's activity through
 * ShoppingCartUtil.sendMtaEvent, then dismisses the dialog given at construction.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogReturnListener implements View.OnClickListener {
	final JDDialog dialog;
	final JDShoppingCartFragment fragment;

	DialogReturnListener(JDShoppingCartFragment jDShoppingCartFragment, JDDialog dialog) {
		this.fragment = jDShoppingCartFragment;
		this.dialog = dialog;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		ShoppingCartUtil
				.sendMtaEvent(((JDShoppingCartFragment) this.fragment).thisActivity, "ShopcartPopup_Return", "",
						this.fragment, "");
		this.dialog.dismiss();
	}
}
