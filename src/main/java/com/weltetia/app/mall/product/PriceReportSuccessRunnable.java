/*
 * Posted after a successful submit: opens the success screen with the coupon id and the reason as
 * extras, then updates the report activity and unlocks its submit button.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.os.Bundle;

final class PriceReportSuccessRunnable implements Runnable {
	final PriceReportSubmitListener listener;
	final String couponId;
	final String failedReason;

	PriceReportSuccessRunnable(PriceReportSubmitListener listener, String couponId, String failedReason) {
		this.listener = listener;
		this.couponId = couponId;
		this.failedReason = failedReason;
	}

	@Override
	public final void run() {
		Intent i = new Intent(listener.activity, PriceReportSuccessActivity.class);
		Bundle extra = new Bundle();
		extra.putString("rewardCouponId", couponId);
		// Both extras are passed exactly as the response gave them, including failedReason on a
		// success.
		extra.putString("failedReason", failedReason);
		i.putExtras(extra);
		listener.activity.startActivityInFrame(i);
		listener.activity.noShowAgain();
		listener.activity.submitButton.setClickable(true);
	}
}
