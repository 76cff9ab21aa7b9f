/*
 * Event type for order status: a BaseEvent subclass whose constructors pass through, with or
 * without a page id.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class OrderStatusEvent extends BaseEvent{

	public OrderStatusEvent() {
		super();
	}

	public OrderStatusEvent(String pageId) {
		super(pageId);
	}
}
