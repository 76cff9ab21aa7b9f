/*
 * Receives the result of PayUtils.doPay and only writes a debug log line for failure or success.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

class PayResultListener implements PayCallBackAllListener {

	final OrderPayClickListener payClickListener;
	PayResultListener(OrderPayClickListener payClickListener) {
		this.payClickListener = payClickListener;
	}

	/**
	 * No retry or user message follows a failure; only the log line is written.
	 */
	@Override
	public void failed() {
		Log.d("############", " pay fail !!! ");
	}

	@Override
	public void succeed() {
		Log.d("############", " pay success !!! ");
	}

}
