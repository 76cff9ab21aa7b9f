/*
 * Pay result callback handed to PayUtils.doPay by the re-purchase result task. Success and failure
 * each only write one fixed debug log line.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

class ChargeAgainPayListener implements PayCallBackAllListener {
	final ChargeAgainResultTask owner;

	ChargeAgainPayListener(ChargeAgainResultTask owner) {
		this.owner = owner;
	}

	public void succeed() {
		Log.d("############", " pay success !!! ");
	}

	public void failed() {
		Log.d("############", " pay fail !!! ");
	}
}
