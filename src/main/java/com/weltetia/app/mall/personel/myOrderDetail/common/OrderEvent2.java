/*
 * Event type carrying an optional sender and info string; each constructor passes its arguments
 * straight to BaseEvent.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class OrderEvent2 extends BaseEvent {

	public OrderEvent2() {
		super();
	}

	public OrderEvent2(String sender) {
		super(sender);
	}

	public OrderEvent2(String sender, String info) {
		super(sender, info);
	}

}
