/*
 * Click listener that dismisses the fragment's safetyDialog, reading the field at click time so it
 * closes whichever dialog is stored then.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class QQChargeDialogCloseListener implements View.OnClickListener {

	final QBChargeFragment fragment;
	
	QQChargeDialogCloseListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		fragment.safetyDialog.dismiss();
	}

}
