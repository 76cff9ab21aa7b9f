/*
 * Posted by CouponListHttpListener to redraw the fragment's jingdou and coupon views from the
 * fields the listener just filled.
 */
package com.weltetia.common.movie.fragment;

final class CouponListRefreshRunnable implements Runnable{

	final CouponListHttpListener listener;
	
	CouponListRefreshRunnable(CouponListHttpListener couponListener)
	{
		listener = couponListener;
	}

	public final void run()
	{
		listener.fragment.refreshJingdouAndCouponView();
	}
}
