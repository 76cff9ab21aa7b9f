/*
 * Receives the result of a flow order payment started by FlowOrderPayListener. Success and failure
 * only write a debug log line.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

class FlowOrderPayResultListener implements PayCallBackAllListener {
	
	final FlowOrderPayListener owner;
	
	FlowOrderPayResultListener(FlowOrderPayListener owner) {
	   this.owner = owner;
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
