/*
 * Cancel-button handler for the security-check dialog. It logs a SecurityCheck_Cancel analytics
 * event against the order-confirm page, then dismisses the fragment's dialog.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SecurityCheckCancelListener implements
		View.OnClickListener {

	final PerformanceOrderConfirmFragment fragment;

	SecurityCheckCancelListener(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onClick(View v) {
		JDMtaUtils.sendCommonData(fragment.mContext, "SecurityCheck_Cancel", "", "", fragment, "",
				PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
		fragment.dialog.dismiss();
	}
}
