/*
 * Dialog button listener with an empty body, so a press runs no code of its own.
 */
package com.weltetia.app.mall.product;

import android.content.DialogInterface;

final class PriceReportDialogNoopListener implements DialogInterface.OnClickListener {
	final PriceReportActivity activity;

	PriceReportDialogNoopListener(PriceReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
