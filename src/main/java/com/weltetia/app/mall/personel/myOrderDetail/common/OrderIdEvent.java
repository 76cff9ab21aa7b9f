/*
 * BaseEvent subclass that adds an order id to the message id and page id it passes to BaseEvent;
 * the order id is fixed at construction.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class OrderIdEvent extends BaseEvent{
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public OrderIdEvent(String msgId, String pageId, String orderId) {
		super(msgId, pageId);
		this.orderId = orderId;
	}
}
