/*
 * Receives the result of a payment that ChargeOrderResponseTask started. Success and failure only
 * write a debug log line.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

/**
 * 手机抵值-支付结果
 */
class ChargeOrderPayResultListener implements PayCallBackAllListener {

    	final ChargeOrderResponseTask task;
	ChargeOrderPayResultListener(ChargeOrderResponseTask task) {
	    this.task = task;
	}

	@Override
	public void failed() {
		Log.d("############", " pay fail !!! ");
	}

	@Override
	public void succeed() {
		Log.d("############", " pay success !!! ");
	}

}
