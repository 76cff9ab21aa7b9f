package com.weltetia.common.jdtravel;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Closes every open area dialog of the delivery form, so that the next pick starts at the
 * provinces.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
	final FlightDeliveryActivity activity;

	CancelListener(FlightDeliveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		for (Object dialog : activity.dialogs) {
			((Dialog) dialog).dismiss();
		}
		activity.dialogs.clear();
	}
}
