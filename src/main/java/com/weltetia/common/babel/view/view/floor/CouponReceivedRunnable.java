/*
 * Posted by CouponRequestListener after a success code so setRecived updates the coupon view on
 * the layout's thread with the listener's coupon.
 */
package com.weltetia.common.babel.view.view.floor;

/**
 * 领取优惠券成功
 */
class CouponReceivedRunnable implements Runnable {
	final CouponRequestListener requestListener;

	CouponReceivedRunnable(CouponRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	@Override
	public void run() {
		requestListener.couponLayout.setRecived(requestListener.couponView, requestListener.coupon);
	}
}
