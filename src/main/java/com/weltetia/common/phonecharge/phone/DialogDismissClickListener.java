/*
 * Click listener that dismisses the Dialog passed to its constructor and leaves the coupon
 * activity open.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	final PhoneChargeCouponActivity activity; 
	final Dialog dialog;
	DialogDismissClickListener(PhoneChargeCouponActivity parent, Dialog dialog) {
		activity = parent;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
