/*
 * Event holding one of the fixed type strings below and, optionally, a message. CouponPresenter2
 * switches on the type, and any type without a matching case there is ignored.
 */
package com.weltetia.app.mall.personel.myCouponMvp.presenter.core;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * Event from CouponRequestListener to CouponPresenter2; the type says which reply came.
 */
final class CouponEvent extends BaseEvent {
	static final String LIST = "myCouponListEvent";
	static final String COUNT = "myCouponCountEvent";
	static final String FETCH_NUM = "myCouponFetchNumEvent";
	static final String ERROR = "myCouponErrorEvent";
	static final String DELETE = "myCouponDeleteEvent";
	static final String BATCH_DELETE = "myCouponBatchDeleteEvent";
	static final String BATCH_DELETE_FAIL = "myCouponBatchDeleteFailEvent";
	static final String EXCHANGE = "myCouponExchangeEvent";
	static final String EXCHANGE_FAIL = "myCouponExchangeFailEvent";

	CouponEvent(String type) {
		super(type);
	}

	/**
	 * On DELETE, CouponPresenter2 shows this message as a toast when it is not empty.
	 */
	CouponEvent(String type, String message) {
		super(type, message);
	}
}
