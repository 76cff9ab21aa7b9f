/*
 * Runnable that asks the system input method manager to show the soft keyboard for the activity's
 * search box, with no extra flags.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
	final OrderSearchActivity activity;

	ShowKeyboardTask(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(activity.searchText, 0);
	}
}
