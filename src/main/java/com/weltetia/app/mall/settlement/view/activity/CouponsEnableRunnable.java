/*
 * Posted by CouponsClickListener after its delay, it re-enables clicks on the activity's coupon
 * row and skips the step if the layout reference is null.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class CouponsEnableRunnable implements Runnable {
	final CouponsClickListener parent;

	CouponsEnableRunnable(CouponsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (parent.activity.couponLayout != null) {
			parent.activity.couponLayout.setClickable(true);
		}
	}
}
