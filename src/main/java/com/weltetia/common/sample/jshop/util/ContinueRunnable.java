/*
 * Resumes a CouponManager step from a CouponStatusListener. When the manager's useRunnable is set,
 * it passes on the listener's runnable; otherwise it passes the manager's pendingValue, each time
 * with the listener's activity and intent.
 */
package com.weltetia.common.sample.jshop.util;

final class ContinueRunnable implements Runnable
{
	final CouponStatusListener owner;

	ContinueRunnable(CouponStatusListener couponStatusListener)
	{
		owner = couponStatusListener;
	}

	@Override
	public final void run()
	{
		if (owner.owner.useRunnable)
		{
			CouponManager.access$6500(owner.owner, owner.myActivity, owner.runnable, owner.intent);
			return;
		}
		CouponManager.access$6400(owner.owner, owner.myActivity, owner.intent, owner.owner.pendingValue);
	}
}
