/*
 * Asks InputMethodManager to show the soft keyboard for the password dialog's editText, with no
 * flags.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class QQChargeShowKeyboardRunnable implements Runnable {

	final QBChargeFragment fragment;
	
	QQChargeShowKeyboardRunnable(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) fragment.chargeActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// passwordDialog must already exist when this runs, because its editText is read without a
		// check.
		inputManager.showSoftInput(fragment.passwordDialog.editText, 0);
		
	}

}
