/*
 * Event type for order data: a BaseEvent subclass whose constructors pass through, with or without
 * a page id.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class OrderDataEvent extends BaseEvent{

	public OrderDataEvent() {
		super();
	}

	public OrderDataEvent(String pageId) {
		super(pageId);
	}
}
