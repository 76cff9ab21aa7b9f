/*
 * Pay result callback tied to a charge record result task. Success and failure each just write a
 * fixed debug log line and change nothing else.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

class ChargeRecordPayListener implements PayCallBackAllListener {
	final ChargeRecordResultTask owner;

	ChargeRecordPayListener(ChargeRecordResultTask owner) {
		this.owner = owner;
	}

	public void succeed() {
		Log.d("############", " pay success !!! ");
	}

	public void failed() {
		Log.d("############", " pay fail !!! ");
	}
}
