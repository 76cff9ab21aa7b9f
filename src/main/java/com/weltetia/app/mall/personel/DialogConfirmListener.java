package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * The confirm dialog's right button: closes it and confirms receipt of the order.
 */
final class DialogConfirmListener implements View.OnClickListener {
	final JDPersonelFragment fragment;
	final JDDialog dialog;
	final String orderId;

	DialogConfirmListener(JDPersonelFragment fragment, JDDialog dialog, String orderId) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.orderId = orderId;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		JDPersonelFragment.confirmOrder(fragment, orderId);
	}
}
