/*
 * Click listener that closes the success screen by finishing its activity.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class PriceReportSuccessCloseListener implements View.OnClickListener {
	final PriceReportSuccessActivity activity;

	PriceReportSuccessCloseListener(PriceReportSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
