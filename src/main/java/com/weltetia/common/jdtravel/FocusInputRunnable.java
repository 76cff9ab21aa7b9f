/*
 * Posted after a dialog is dismissed, this gives the listener's edit text focus and then forces
 * the soft keyboard open for it.
 */
package com.weltetia.common.jdtravel;

import android.view.inputmethod.InputMethodManager;

final class FocusInputRunnable implements Runnable {
	final DialogDismissListener parent;

	FocusInputRunnable(DialogDismissListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Focus is requested first so that showSoftInput targets a view that holds focus.
		parent.editText.requestFocus();
		parent.activity.inputMethodManager.showSoftInput(parent.editText,
				InputMethodManager.SHOW_FORCED);
	}
}
