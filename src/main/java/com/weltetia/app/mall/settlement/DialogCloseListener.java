/*
 * Dismisses the delivery detail dialog when its close button is clicked; holds only the dialog.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	final DeliveryServiceDetailDialog dialog;

	DialogCloseListener(DeliveryServiceDetailDialog deliveryServiceDetailDialog) {
		dialog = deliveryServiceDetailDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
