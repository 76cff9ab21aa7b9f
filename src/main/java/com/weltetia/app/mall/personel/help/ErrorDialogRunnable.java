/*
 * Shows the poor-network dialog on the help screen; its retry button is handled by
 * RetryClickListener and its cancel button only closes the dialog.
 */
package com.weltetia.app.mall.personel.help;

import android.app.AlertDialog;

import com.weltetia.app.mall.R;

final class ErrorDialogRunnable implements Runnable {
	final HelpAndFeedBackActivity activity;

	ErrorDialogRunnable(HelpAndFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setMessage(R.string.poor_network_msg);
		// The listener is given this runnable, through which it reaches the activity.
		dialog.setPositiveButton(R.string.retry, new RetryClickListener(this));

		dialog.setNegativeButton(R.string.cancel, null);
		dialog.create().show();
	}
}
