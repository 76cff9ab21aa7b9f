/*
 * BaseEvent subclass whose constructors pass through with no argument, a message, or a message and
 * a page id.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class OrderEvent extends BaseEvent{

	public OrderEvent() {
		super();
	}

	public OrderEvent(String message) {
		super(message);
	}

	public OrderEvent(String message, String pageId) {
		super(message, pageId);
	}
}
