/*
 * Click handler that only dismisses its dialog and leaves the coupon screen as it is.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

	final GameChargeCouponActivity couponActivity;
	final Dialog dialog;

	DialogDismissClickListener(GameChargeCouponActivity couponActivity, Dialog dialog) {
		this.couponActivity = couponActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
