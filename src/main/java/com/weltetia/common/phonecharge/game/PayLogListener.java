/*
 * Pay result callback held by a PayOwner. Success and failure each just log a fixed debug message
 * and do nothing more.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

class PayLogListener implements PayCallBackAllListener {
	final PayOwner owner;

	PayLogListener(PayOwner owner) {
		this.owner = owner;
	}

	public void succeed() {
		Log.d("############", " pay success !!! ");
	}

	public void failed() {
		Log.d("############", " pay fail !!! ");
	}
}
