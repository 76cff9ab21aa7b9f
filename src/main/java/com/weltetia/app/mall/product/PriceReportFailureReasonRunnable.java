/*
 * Posted when the server's success field is anything other than true: it unlocks the submit button
 * and shows the failure reason the server sent.
 */
package com.weltetia.app.mall.product;

import android.text.TextUtils;

import com.weltetia.app.mall.R;

final class PriceReportFailureReasonRunnable implements Runnable {
	final PriceReportSubmitListener listener;
	final String failedReason;

	PriceReportFailureReasonRunnable(PriceReportSubmitListener listener, String failedReason) {
		this.listener = listener;
		this.failedReason = failedReason;
	}

	@Override
	public final void run() {
		listener.activity.submitButton.setClickable(true);
		// A null or empty reason falls back to the generic submit-failed string, so a message is
		// shown in every case.
		if (TextUtils.isEmpty(failedReason)) {
			String message = listener.activity.getResources().getString(R.string.price_report_submit_failed);
			PriceReportActivity.showMessage(listener.activity, message);
		} else {
			PriceReportActivity.showMessage(listener.activity, failedReason);
		}
	}
}
