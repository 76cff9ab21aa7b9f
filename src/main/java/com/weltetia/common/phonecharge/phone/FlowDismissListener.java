package com.weltetia.common.phonecharge.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class FlowDismissListener implements DialogInterface.OnDismissListener {
	final FlowChargeFragment fragment;

	FlowDismissListener(FlowChargeFragment flowChargeFragment) {
		fragment = flowChargeFragment;
	}

	/**
	 * Closing this dialog also hides the keyboard and closes wrongPasswordDialog, so neither outlives it.
	 */
	public final void onDismiss(DialogInterface dialog) {
		// toggleSoftInput flips the keyboard state, so it must run only while hideKeyboardOnSelect
		// is true.
		if (fragment.hideKeyboardOnSelect) {
			((InputMethodManager) fragment.chargeActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if ((fragment.wrongPasswordDialog != null)) {
			fragment.wrongPasswordDialog.dismiss();
		}

	}

}
