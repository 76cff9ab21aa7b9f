/*
 * Click handler for a dialog button: when type is 1 it first calls trackExpo with
 * "Orderdetail_CancelConfirms", then it always dismisses the dialog.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CancelConfirmClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final int type;
	final JDDialog dialog;

	CancelConfirmClickListener(final OrderDetailActivity activity, final int type, final JDDialog dialog) {
		this.activity = activity;
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Any type other than 1 skips tracking and only dismisses.
		if (type == 1) {
			activity.trackExpo("Orderdetail_CancelConfirms");
		}
		dialog.dismiss();
	}
}
