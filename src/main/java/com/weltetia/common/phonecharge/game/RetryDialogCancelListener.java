/*
 * Dismisses the dialog given at construction when clicked, and the coupon activity and its
 * selection stay as they were.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.view.View;

//重选点击事件
final class RetryDialogCancelListener implements View.OnClickListener {
	
	private final CouponConfirmClickListener parent;
	
	private final Dialog dialog;
	
	RetryDialogCancelListener(CouponConfirmClickListener parent, Dialog dialog) {
		super();
		
		this.parent = parent;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
