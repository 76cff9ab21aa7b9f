/*
 * Posted when a submit response could not be read: it makes the submit button clickable again,
 * then shows the generic submit-failed message.
 */
package com.weltetia.app.mall.product;

import com.weltetia.app.mall.R;

final class PriceReportErrorRunnable implements Runnable {
	final PriceReportSubmitListener listener;

	PriceReportErrorRunnable(PriceReportSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.submitButton.setClickable(true);
		String message = listener.activity.getResources().getString(R.string.price_report_submit_failed);
		PriceReportActivity.showMessage(listener.activity, message);
	}
}
