/*
 * Decline button of the coupon dialog that FontHandler shows after a download: it logs the click
 * and dismisses the dialog.
 */
package com.weltetia.app.mall.font;

import android.view.View;

final class CouponCancelClickListener implements View.OnClickListener {
	final FontHandler handler;
	
	CouponCancelClickListener(FontHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(View v) {
		handler.activity.onClickEvent("MoreOptionFont_Coupon_No");
		handler.activity.retryDialog.dismiss();
	}
}
