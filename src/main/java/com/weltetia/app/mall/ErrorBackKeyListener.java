/*
 * Back key handler for the error dialog: Back dismisses the dialog, but every key returns false,
 * so no event is marked as consumed.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ErrorBackKeyListener implements DialogInterface.OnKeyListener {
	final ErrorActivity errorActivity;

	ErrorBackKeyListener(ErrorActivity errorActivity) {
		this.errorActivity = errorActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				dialog.dismiss();
				break;
		}
		return false;
	}
}
