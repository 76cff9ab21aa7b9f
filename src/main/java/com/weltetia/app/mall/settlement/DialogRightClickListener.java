/*
 * Forwards a click on the dialog's right button to the host's onRightClick, passing the clicked
 * view along.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

class DialogRightClickListener implements View.OnClickListener {
	final BaseSettlementDialog host;

	DialogRightClickListener(final BaseSettlementDialog settlementDialog) {
		host = settlementDialog;
	}

	@Override
	public void onClick(View v) {
		host.onRightClick(v);
	}
}
