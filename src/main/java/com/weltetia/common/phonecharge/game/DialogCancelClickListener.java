/*
 * Cancel button of the over-discount dialog, which only dismisses it, so the coupon screen stays
 * open and nothing is returned.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

	final CouponPayClickListener listener;
	final Dialog dialog;

	DialogCancelClickListener(CouponPayClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
