/*
 * Handler for the "no" button of the back dialog: it reports the click with the activity's page
 * track parameter under the order page id, then dismisses the dialog and leaves the activity open.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class BackNoClickListener implements View.OnClickListener {

	final NewFillOrderActivity activity;
	final JDDialog val$dialog;
	
	BackNoClickListener(NewFillOrderActivity activity2, JDDialog dialog) {
		activity = activity2;
		val$dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.onClickEventWithPageId("Neworder_BackNo", "", activity.getPageTrackParam(), "SettleAccounts_OrderNew");

		val$dialog.dismiss();
	}
}
