/*
 * Click handler that only dismisses the dialog it was built with, for buttons that need no other
 * action.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final JDDialog dialog;

	DismissDialogClickListener(final OrderDetailActivity activity, final JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
