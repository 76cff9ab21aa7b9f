package com.weltetia.common.sample.jshop.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its content, clears the adapter's needsRefresh flag.
 */
final class CouponHandler extends Handler
{
	final JshopCouponsAdapter adapter;

	CouponHandler(JshopCouponsAdapter jshopCouponsAdapter)
	{
		super();
		adapter = jshopCouponsAdapter;
	}

	@Override
	public final void handleMessage(Message message)
	{
		adapter.needsRefresh = false;
	}
}
