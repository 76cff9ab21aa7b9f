/*
 * Click handler for the clear-records button. It builds a two-button dialog, wiring
 * ClearCancelListener to the left button and ClearConfirmListener to the right, both on the same
 * dialog.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 清空记录按钮：确认后清空全部条码记录。
 */
class ButtonClickListener implements View.OnClickListener {
	final BarcodeActivity activity;

	ButtonClickListener(BarcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
				activity.getString(R.string.alert_message_barcode_clear), activity.getString(R.string.cancel),
				activity.getString(R.string.ok));
		dialog.setTitle(activity.getString(R.string.alert_title_barcode_clear));
		dialog.setOnLeftButtonClickListener(new ClearCancelListener(dialog));
		// The confirm listener also gets the dialog, so it can dismiss it before clearing.
		dialog.setOnRightButtonClickListener(new ClearConfirmListener(activity, dialog));
		dialog.show();
	}
}
