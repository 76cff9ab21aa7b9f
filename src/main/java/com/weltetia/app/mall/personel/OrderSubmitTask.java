/*
 * Runnable that builds an OrderTracePage for the order held by an OrderDetailRequestListener,
 * using its detail, orderId and ukey.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.ordertrace.OrderTracePage;

final class OrderSubmitTask implements Runnable
{
	OrderSubmitTask(OrderDetailRequestListener holder)
	{
		this.holder = holder;
	}

	final OrderDetailRequestListener holder;

	@Override
	public final void run()
	{
		// The page is not created while the detail is still loading, and building it is the whole
		// action because the new object is not kept.
		if (!holder.detail.isLoading)
		{
			new OrderTracePage(holder.detail, holder.orderId, holder.ukey);
		}
	}
}
