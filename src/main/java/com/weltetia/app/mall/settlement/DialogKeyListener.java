/*
 * Returns false for every key, so no key is consumed and the dialog's own key handling, such as
 * back, still runs.
 */
package com.weltetia.app.mall.settlement;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final Object host;

	DialogKeyListener(final Object settlementDialog) {
		host = settlementDialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
