/*
 * Posted when the submit request reports an HttpError; it shows the generic failure message and
 * makes the submit button clickable again.
 */
package com.weltetia.app.mall.product;

import com.weltetia.app.mall.R;

final class PriceReportFailedRunnable implements Runnable {
	final PriceReportSubmitListener listener;

	PriceReportFailedRunnable(PriceReportSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		String message = listener.activity.getResources().getString(R.string.price_report_submit_failed);
		PriceReportActivity.showMessage(listener.activity, message);
		listener.activity.submitButton.setClickable(true);
	}
}
