/*
 * Dismiss listener that toggles the soft keyboard with HIDE_NOT_ALWAYS while the fragment's
 * visible flag is set; unlike QQChargeDismissListener, it leaves safetyDialog alone.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class QQChargeSoftInputDismissListener implements DialogInterface.OnDismissListener {

	final QBChargeFragment fragment;
	
	QQChargeSoftInputDismissListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onDismiss(DialogInterface dialog) {

        if (fragment.visible) {
	        // Any exception from getting or calling the input service is caught and ignored, so a
	        // keyboard failure does not escape onDismiss.
	        try {
	        	InputMethodManager inputMethodManager = (InputMethodManager) fragment.chargeActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
	        	inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	        } catch (Exception e) {

	        }
		}
	}

}
