/*
 * Posted by CouponRequestListener so setCompleted is applied on the layout's thread, using that
 * listener's layout, view and coupon.
 */
package com.weltetia.common.babel.view.view.floor;

/**
 * 领取优惠券已领完刷新
 */
class CouponCompletedRunnable implements Runnable {
	final CouponRequestListener requestListener;

	CouponCompletedRunnable(CouponRequestListener requestListener) {
		this.requestListener = requestListener;
	}
	@Override
	public void run() {
		requestListener.couponLayout.setCompleted(requestListener.couponView, requestListener.coupon);
	}
}
