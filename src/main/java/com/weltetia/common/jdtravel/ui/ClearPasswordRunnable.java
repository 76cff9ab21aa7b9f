/*
 * Posted to the activity's thread when the close icon is tapped: empties the password field and
 * puts back the grey default prompt, undoing any red error text.
 */
package com.weltetia.common.jdtravel.ui;

import com.weltetia.app.mall.R;

final class ClearPasswordRunnable implements Runnable {

	final SecurityPaymentDialog dialog;

	ClearPasswordRunnable(SecurityPaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
	    if (dialog.passwordEdit != null) {
	        dialog.passwordEdit.setText("");
	    }
	    dialog.contentView.setTextColor(dialog.mActivity.getResources().getColor(R.color.c_A2A2A2));
	    dialog.contentView.setText(dialog.mActivity.getResources().getString(R.string.fill_order_security_payment_password_fill_in_content));
	}

}
