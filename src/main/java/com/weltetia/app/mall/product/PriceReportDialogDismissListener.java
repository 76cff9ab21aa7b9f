/*
 * Dialog button listener that dismisses the dialog whose button was pressed, whichever button that
 * was.
 */
package com.weltetia.app.mall.product;

import android.content.DialogInterface;

final class PriceReportDialogDismissListener implements DialogInterface.OnClickListener {
	final PriceReportActivity activity;

	PriceReportDialogDismissListener(PriceReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
