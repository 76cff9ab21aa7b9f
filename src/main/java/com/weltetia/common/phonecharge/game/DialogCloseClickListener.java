/*
 * Dismisses the selection dialog when the close icon is tapped, without invoking the select
 * callback.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

	final ChargeSelectDialog chargeDialog;
	
	DialogCloseClickListener(ChargeSelectDialog chargeDialog) {
		this.chargeDialog = chargeDialog;
	}

	@Override
	public void onClick(View v) {
		chargeDialog.dialog.dismiss();
	}

}
