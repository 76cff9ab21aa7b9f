/*
 * Closes the dialog and turns the activity's submit button back on, so the user can submit again.
 */
package com.weltetia.common.phonecharge;

import android.app.Dialog;
import android.view.View;

/**
 * The coupon-worth-more-than-the-pack dialog's cancel: closes it, nothing is ordered.
 */
final class ValueDialogCancelListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;
	private final Dialog dialog;

	ValueDialogCancelListener(PhoneChargeFlowFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		fragment.activity.submitButton.setEnabled(true);
	}
}
