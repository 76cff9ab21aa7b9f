/*
 * Payment result callback that only writes a debug log line for failure or success; neither
 * outcome changes screen or order state.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

/**
 * 支付结果回调
 */

class GamePayCallback implements PayCallBackAllListener {

	final GameOrderPayClickListener payHelper;

	GamePayCallback(GameOrderPayClickListener payHelper) {
		this.payHelper = payHelper;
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
