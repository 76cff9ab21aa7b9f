package com.weltetia.common.phonecharge;

import android.app.Dialog;
import android.view.View;

/**
 * The coupon-worth-more-than-the-pack dialog's confirm: the user keeps the coupon and goes on to
 * the pay password.
 */
final class ValueDialogConfirmListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;
	private final Dialog dialog;

	ValueDialogConfirmListener(PhoneChargeFlowFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		fragment.showPasswordDialog();
	}
}
