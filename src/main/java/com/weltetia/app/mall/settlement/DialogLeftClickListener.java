/*
 * Forwards a click on the dialog's left button to the host's onLeftClick, passing the clicked
 * view.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

class DialogLeftClickListener implements View.OnClickListener {
	final BaseSettlementDialog host;

	DialogLeftClickListener(final BaseSettlementDialog settlementDialog) {
		host = settlementDialog;
	}

	@Override
	public void onClick(View v) {
		host.onLeftClick(v);
	}
}
