/*
 * Right dialog button: it closes the dialog, then calls BarcodeActivity's static helpers on the
 * given activity.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 确认清空：清掉记录后列表换成空布局。
 */
class ClearConfirmListener implements View.OnClickListener {
	final BarcodeActivity activity;
	final JDDialog dialog;

	ClearConfirmListener(BarcodeActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		BarcodeActivity.clearRecords(activity);
		// Runs after the clear, so the empty view matches the now empty list.
		BarcodeActivity.updateEmptyView(activity);
	}
}
