/*
 * Dialog key listener that returns true for every key event, so keys such as back are consumed and
 * never handled by the dialog.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConsumeKeyListener implements DialogInterface.OnKeyListener {
	final MainFrameActivity activity;

	ConsumeKeyListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
		return true;
	}
}
