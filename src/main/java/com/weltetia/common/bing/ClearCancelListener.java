package com.weltetia.common.bing;

import android.content.DialogInterface;

/**
 * "Delete all messages" given up: the dialog closes and the messages stay.
 */
final class ClearCancelListener implements DialogInterface.OnClickListener {

	private final JDXBChatActivity activity;

	ClearCancelListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
