/*
 * Dismisses the flow tab's pay password dialog on click and submits nothing; it holds only the
 * fragment that owns that dialog.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * Closes the pay password dialog without submitting.
 */
final class CancelPasswordListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	CancelPasswordListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.passwordDialog.dismiss();
	}
}
