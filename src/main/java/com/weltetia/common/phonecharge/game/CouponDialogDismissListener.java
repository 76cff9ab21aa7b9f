/*
 * Dismisses the dialog given at construction when clicked, and leaves the coupon activity and its
 * current selection untouched.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.view.View;

final class CouponDialogDismissListener implements View.OnClickListener {
	
	private final GameChargeCouponActivity activity;
	
	private final Dialog dialog;
	
	CouponDialogDismissListener(GameChargeCouponActivity activity, Dialog dialog) {
		super();
		
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
